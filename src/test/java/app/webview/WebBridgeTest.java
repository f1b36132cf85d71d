package app.webview;

import static org.junit.Assert.*;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    @Test
    public void bridgeHandsAdUrlsAndClientThrough() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> urls = new ArrayList<>();
        AdWebBridge bridge = new AdWebBridge(context, urls::add);
        assertTrue(bridge.handleUrl("gmsg://ad/event"));
        assertFalse(bridge.handleUrl("https://example.test/"));
        assertFalse(bridge.isUrlSafe("https://example.test/"));
        bridge.destroy();
        assertFalse(bridge.handleUrl("gmsg://ad/late"));
        assertEquals(Arrays.asList("gmsg://ad/event"), urls);
        AdWebViewClient client = new AdWebViewClient(context, new WebView(context));
        WebViewClient mine = new WebViewClient();
        client.setClient(mine);
        assertSame(mine, client.getClient());
        assertSame(client.delegateClient, client.a());
    }
}
