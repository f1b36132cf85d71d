// Stands in for the ads SDK's obfuscated delegating WebViewClient: the calls that a WebView makes
// on its client (shouldOverrideUrlLoading, onPageStarted, onPageFinished) are handed to a().
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class y70 extends WebViewClient {
    public abstract WebViewClient a();

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return a().shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return a().shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        a().onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        a().onPageFinished(view, url);
    }
}
