package app.concurrent;

/**
 * Enthält einige hilfreiche Funktionen zum Umgang mit Threads und Tasks.
 * 
 */
public class ThreadUtil {
	/**
	 * Der aufrufende Thread gibt den Prozessor frei, damit andere Threads ihre
	 * Ausführung fortsetzen können. Falls kein anderer Thread bereit ist, setzt
	 * der Thread sofort die Ausführung fort.
	 */
	public static void yieldThread() {
		// Only a hint to the scheduler; the call may return at once.
		Thread.yield();
	}
}
