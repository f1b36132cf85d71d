package app.geom;

import com.badlogic.gdx.Gdx;
import app.billing.ProductId;

/** Utility for helping with debugging. */
public class Debug {
	/** Cleared to an empty string by {@link #reset()}. */
	public static String lastMessage;
	/** True once a fatal error has been reported. Reset by {@link #reset()}. */
	public static boolean fatalReported;
	public static final boolean ENABLED = false;
	public static final String APP_TAG = "*APP* ";
	public static final String ADMOB_TAG = "*ADMOB* ";
	public static final String CCLOG_TAG = "*CCLOG* ";
	public static final String TIME_TAG = "*TIME* ";
	public static final String THREAD_TAG = "-THREAD> ";
	public static final String UI_THREAD_TAG = "<UI-THREAD> ";
	public static final String LOADING_THREAD_TAG = "<LOADING-THREAD> ";
	public static final String CALLBACK_THREAD_TAG = "<CALLBACK-THREAD> ";
	public static final String FATAL_ERROR_TAG = "<---FATAL ERROR---> ";
	public static final String WARNING_TAG = "<---WARNING---> ";

	public static float getFreeMemoryMB () {
		// Integer division runs first, so the result has one decimal place: 2097152 / 104857 = 20,
		// then 20 / 10.0F = 2.0.
		return Runtime.getRuntime().freeMemory() / 104857L / 10.0F;
	}

	public static float getTotalMemoryMB () {
		return Runtime.getRuntime().totalMemory() / 104857L / 10.0F;
	}

	/** Reports the first fatal error only, then exits. */
	public static void fatal (String error) {
		// Later calls return at once, so a fatal raised while reporting is not reported again.
		if (fatalReported) return;
		fatalReported = true;
		String errorMessage = "Fatal error: " + error;
		GameLog.log(errorMessage);
		// The console gets the error Base64-encoded behind the prefix, while the log gets it in
		// plain text.
		Gdx.app.log(APP_TAG, ProductId.LOG_PREFIX + Base64.encode(error));
		// Exits with status 0 even for a fatal error.
		System.exit(0);
	}

	public static void ignore (int code) {
		// No-op in this build.
	}

	public static void pause () {
		// No-op in this build.
	}

	public static void reportIncomplete (String method) {
		fatal("Incomplete code in method: " + method);
	}

	public static void reset () {
		fatalReported = false;
		lastMessage = "";
	}

	public static void resume () {
		// No-op in this build.
	}

	public static void warn (String msg) {
		// Unlike fatal, warnings can repeat and do not exit.
		GameLog.log(WARNING_TAG + msg);
		Gdx.app.log(APP_TAG, ProductId.LOG_PREFIX + Base64.encode(msg));
	}

	public static void logDebug (String msg) {
		// No-op in this build.
	}

	public static void logInfo (String msg) {
		// No-op in this build.
	}
}
