package analytics;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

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
    @WorkerThread
    void onEvent(String origin,
                 String name,
                 Bundle params,
                 long timestampMillis);
}
