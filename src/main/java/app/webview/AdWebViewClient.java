/*
 * WebViewClient for ads that gives its base class an inner client, built from a context and web
 * view, to forward to. Callers can read or replace the client wrapped inside it and call release
 * to clear its ad objects.
 */
package app.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.m80;
import com.google.android.gms.internal.ads.y70;

@RequiresApi(api = 21)
public final class AdWebViewClient extends y70 {
    public final m80 delegateClient;

    public AdWebViewClient(@NonNull Context context, @NonNull WebView webView) {
        delegateClient = new m80(context, webView);
    }

    // Supplies the wrapped client to the base class
    @Override
    public @NonNull WebViewClient delegate() {
        return delegateClient;
    }

    /**
     * Reads the field of the inner client directly, while setClient goes through its setter
     * method.
     */
    @Nullable
    public WebViewClient getClient() {
        return delegateClient.client;
    }

    public void setClient(@Nullable WebViewClient client) {
        delegateClient.setClient(client);
    }

    /**
     * Only clears the inner client's ad objects; the web view itself is left alone.
     */
    public void release() {
        delegateClient.clearAdObjects();
    }
}
