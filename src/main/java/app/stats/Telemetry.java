/*
 * Opens an analytics session at most once until reset closes it; sessionOpen keeps begin and reset
 * from starting or ending a session twice.
 */
package app.stats;

import app.analytics.AnalyticsSdk;

/**
 * Starts and ends the analytics session.
 */
public class Telemetry {
	public static boolean sessionOpen = false;

	/** Starts the session as the logo shows, once per app run. */
	public static void begin() {
		if (!sessionOpen) {
			sessionOpen = true;
			AnalyticsSdk.startSession();
		}
	}

	/** Ends a session left open; the app is (re)starting. */
	public static void reset() {
		if (sessionOpen) {
			sessionOpen = false;
			AnalyticsSdk.endSession();
		}
	}
}
