// Stands in for the ads SDK's obfuscated delegating WebViewClient: the calls that a WebView makes
// on its client (shouldOverrideUrlLoading, onPageStarted, onPageFinished) are handed to delegate().
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class y70 extends WebViewClient {
    public abstract WebViewClient delegate();

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return delegate().shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return delegate().shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        delegate().onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        delegate().onPageFinished(view, url);
    }
}
