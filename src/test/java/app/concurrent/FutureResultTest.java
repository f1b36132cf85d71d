/*
 * Checks that FutureResult returns a finished task's value and, on failure, throws a
 * GdxRuntimeException.
 */
package app.concurrent;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.Test;

public class FutureResultTest {
    @Test
    public void givesTaskValueOrWrapsItsFailure() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Task<Integer> ok = () -> 6 * 7;
            Task<Integer> failing = () -> { throw new IOException("broken"); };
            // ok::call adapts the Task to the Callable that submit takes.
            assertEquals(Integer.valueOf(42), new FutureResult<>(executor.submit(ok::call)).getResult());
            FutureResult<Integer> result = new FutureResult<>(executor.submit(failing::call));
            try {
                result.getResult();
                fail();
            } catch (GdxRuntimeException e) {
                // The message is the task's own "broken", so the cause is the IOException itself,
                // not the executor's wrapper.
                assertEquals("broken", e.getCause().getMessage());
            }
            assertTrue(result.isDone());
        } finally {
            executor.shutdown();
        }
    }
}
