// Stands in for the analytics SDK behind app.analytics.Analytics and app.stats.Telemetry: it
// sends nothing, has no connection and offers no consent form.
package app.analytics;

public class AnalyticsSdk {
	public static void startSession() {}

	public static void endSession() {}

	public static void logEvent(String name) {}

	public static boolean isConnected() {
		return false;
	}

	public static boolean hasConsentForm() {
		return false;
	}
}
