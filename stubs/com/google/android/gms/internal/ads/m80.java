// Stands in for the ads SDK's obfuscated H5 ad WebViewClient: client is the client set by
// setClient, and the calls that a WebView makes on its client (shouldOverrideUrlLoading,
// onPageStarted, onPageFinished) are handed to it when there is one; clearAdObjects() would clear
// the H5 ad objects of the web view, which are not here.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class m80 extends WebViewClient {
    public WebViewClient client;

    public m80(Context context, WebView webView) {
    }

    public void setClient(WebViewClient client) {
        this.client = client;
    }

    public void clearAdObjects() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return client != null ? client.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return client != null ? client.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (client != null) client.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (client != null) client.onPageFinished(view, url);
    }
}
