/*
 * Robolectric tests for the SDK helpers. One test checks that ThreadLauncher.launch sends a
 * request to a URL from another thread while returning true at once. The other test checks how
 * VersionInfo builds its version string from its numbers and flags.
 */
package ads.sdk;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    @Test
    public void launchPingsUrlOnAnotherThread() throws Exception {
        // Port 0 lets the system pick a free port, which the test reads back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        CountDownLatch pinged = new CountDownLatch(1);
        server.createContext("/ping", exchange -> {
            // Length -1 sends the 204 response with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            pinged.countDown();
        });
        server.start();
        try {
            assertTrue(new ThreadLauncher(null).launch("http://127.0.0.1:" + server.getAddress().getPort() + "/ping"));
            // launch has already returned true; the latch waits up to ten seconds for the request
            // to arrive from another thread.
            assertTrue(pinged.await(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void versionStringEndsInSecureReleaseOrDebugDigit() {
        assertEquals("afma-sdk-a-v12451000.12451000.0", VersionInfo.createDefault().versionString);
        // Major 3 and minor 4 are joined with dots. With these flags the trailing digit is 1,
        // while the five-argument form with false, true, false gives 2.
        assertEquals("afma-sdk-a-v3.4.1", new VersionInfo(3, 4, false).versionString);
        assertEquals("afma-sdk-a-v3.4.2", new VersionInfo(3, 4, false, true, false).versionString);
    }
}
