/*
 * Keeps two flags read from the analytics SDK: whether it is connected and whether it can show a
 * consent form. Answers come from these flags until refresh reads them again, and reset clears
 * both to false. Events go straight to the SDK by name.
 */
package app.analytics;

/**
 * The game's analytics facade over the analytics SDK. The connection and consent-form state are
 * read from the SDK on refresh() and kept until the next one.
 */
public class Analytics {
	/** Events the game logs. */
	public static final String DEFINITION_LOOKUP = "definition_lookup";

	public static boolean online = false;
	public static boolean consentAvailable = false;

	/** Forgets the state read from the SDK; the app is (re)starting. */
	public static void reset() {
		online = false;
		consentAvailable = false;
	}

	/** Reads the connection and consent-form state from the SDK again. */
	public static void refresh() {
		// Both flags are read in the same call, so between refreshes they may lag behind the SDK's
		// real state.
		online = AnalyticsSdk.isConnected();
		consentAvailable = AnalyticsSdk.hasConsentForm();
	}

	/** True if the SDK had a connection at the last refresh. */
	public static boolean isOnline() {
		return online;
	}

	/** True if a consent form could be shown at the last refresh. */
	public static boolean isConsentAvailable() {
		return consentAvailable;
	}

	/** Logs that a word definition was looked up. */
	public static void logDefinitionLookup() {
		AnalyticsSdk.logEvent(DEFINITION_LOOKUP);
	}
}
