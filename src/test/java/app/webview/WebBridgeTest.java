/*
 * Checks AdWebBridge and AdWebViewClient. The bridge claims "gmsg" URLs and passes them to its
 * callback until destroy is called. The client wraps a WebViewClient set by the app and passes
 * page events on to it.
 */
package app.webview;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    @Test
    public void bridgeHandsAdUrlsAndClientThrough() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> urls = new ArrayList<>();
        // Every URL the bridge handles is passed to urls::add, so the list records exactly what
        // was forwarded.
        AdWebBridge bridge = new AdWebBridge(context, urls::add);
        // The gmsg URL is claimed and forwarded; the https one is refused and is not taken as an
        // ad request.
        assertTrue(bridge.handleUrl("gmsg://ad/event"));
        assertFalse(bridge.handleUrl("https://example.test/"));
        assertFalse(bridge.isAdRequestUrl("https://example.test/"));
        bridge.destroy();
        // After destroy even a gmsg URL is refused and not forwarded, which is why the list holds
        // only the first URL.
        assertFalse(bridge.handleUrl("gmsg://ad/late"));
        assertEquals(Arrays.asList("gmsg://ad/event"), urls);
        WebView view = new WebView(context);
        AdWebViewClient client = new AdWebViewClient(context, view);
        List<String> pages = new ArrayList<>();
        WebViewClient mine = new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                pages.add(url);
            }
        };
        client.setClient(mine);
        assertSame(mine, client.getClient());
        // delegate() returns the delegateClient field.
        assertSame(client.delegateClient, client.delegate());
        // A page that the WebView loads reaches the client that was set.
        view.setWebViewClient(client);
        // Without this Robolectric setting, loadUrl would fire no client callbacks.
        Shadows.shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        view.loadUrl("https://example.test/ad");
        // Runs the queued main-thread callbacks so onPageFinished has been called before the
        // check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("https://example.test/ad"), pages);
    }
}
