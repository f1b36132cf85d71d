package app.concurrent;

/**
 * Repräsentiert einen Task, der ein Ergebnis liefert.
 * 
 */
public interface Task<T> {
	/**
	 * Führt den Task aus.
	 * 
	 * @return Das Ergebnis.
	 * @throws Exception
	 *             Eine Exception darf geworfen werden, falls die Berechnung
	 *             nicht fehlerfrei ist.
	 */
	T call() throws Exception;
}
