package analytics;

import android.os.Bundle;

import h.m1_2;

/**
 * This interface specifies a method to be called when an event is logged.
 */
public interface EventCallback {
    /**
     * Called when an event is logged.
     */
    @m1_2
    void onEvent(String name, String params, Bundle parmeters, long value);
}
