package analytics;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

/**
 * This interface specifies a method to be called when an event is logged.
 */
public interface EventCallback {
    /**
     * Called when an event is logged.
     */
    @WorkerThread
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
