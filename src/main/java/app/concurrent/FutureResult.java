package app.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Hülle für {@link java.util.concurrent.Future}s. Ermöglicht das Abfragen der
 * Ergebnisse. {@link #getResult()} blockiert die Ausführung, bis die
 * Berechnung beendet hat. Daher sollte geprüft werden, ob die Berechnung
 * beendet hat ({@link #isDone()}) bevor auf das Ergebnis zugegriffen wird.
 * 
 */
public class FutureResult<T> {
	public final Future<T> future;

	/**
	 * Erzeugt ein neues {@link FutureResult}.
	 * 
	 * @param future
	 *            Das {@link Future}.
	 */
	public FutureResult(Future<T> future) {
		this.future = future;
	}

	/**
	 * Gibt das Ergebnis zurück. Falls die Berechnung noch nicht beendet hat,
	 * blockiert die Methode den aufrufenden Thread.
	 * 
	 * @return Das Ergebnis, oder null, falls der Thread unterbrochen wurde.
	 */
	public T getResult() {
		try {
			// Blocks the calling thread until the computation ends. Check isDone first to avoid
			// waiting.
			return future.get();
		} catch (InterruptedException interrupted) {
			// An interrupt while waiting returns null and sets the thread's interrupt status again,
			// so the caller can tell it apart from a task that returned null.
			Thread.currentThread().interrupt();
			return null;
		} catch (final ExecutionException ex) {
			// Rethrows the task's own exception wrapped, not the ExecutionException around it.
			throw new GdxRuntimeException(ex.getCause());
		}
	}

	/**
	 * Gibt zurück ob das Objekt berechnet wurde.
	 * 
	 * @return true, falls berechnet, andernfalls false.
	 */
	public boolean isDone() {
		return future.isDone();
	}

}
