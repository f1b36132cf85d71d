package analytics;

import android.os.Bundle;

import h.m1_2;

/**
 * This interface specifies a method to be called when an event is logged.
 */
public interface EventListener {
    /**
     * Called when an event is logged.
     *
     * @param origin The origin of the event.
     * @param name The name of the event.
     * @param params Parameters of the event.
     * @param timestampMillis The timestamp of the event.
     */
    @m1_2
    void onEvent(String origin,
                 String name,
                 Bundle params,
                 long timestampMillis);
}
