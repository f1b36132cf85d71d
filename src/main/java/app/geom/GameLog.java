package app.geom;

import app.ai.MainGame;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps every message of the session in one JSON buffer and writes all of it on each log call.
 */
public class GameLog {
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	public static final String saveFileName = MainGame.EDITION_NAME.toUpperCase() + "-log.sav";
	public static final String logFileName = "CrossCraze" + MainGame.EDITION_NAME + ".log";
	public static final StringBuilder buffer = new StringBuilder(512);
	public static final JsonWriter writer = new JsonWriter(buffer);

	public static void clear () {
		buffer.setLength(0);
		writer.reset();
	}

	/** Adds the message under the current time and rewrites the whole log save file; only on desktop. */
	public static void log (String msg) {
		if (MainGame.IS_DESKTOP) {
			try {
				// Names are the time to the second, so two messages in the same second share a
				// name. Any failure is ignored so logging never throws.
				writer.property(timeFormat.format(new Date()), msg).saveStamped(saveFileName);
			} catch (Exception ignore) {
			}
		}
	}
}
