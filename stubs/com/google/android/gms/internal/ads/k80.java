// Stands in for the ads SDK's obfuscated H5 ad request handler: a URL of the ads message scheme
// (gmsg://) is an H5 ad request, handed to the listener until destroy() destroys the handler.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.webview.UrlListener;

public class k80 {
    public UrlListener listener;

    public k80(Context context, UrlListener listener) {
        this.listener = listener;
    }

    public boolean handleUrl(String url) {
        if (!isAdMessageUrl(url) || listener == null)
            return false;
        listener.onAdRequest(url);
        return true;
    }

    public void destroy() {
        listener = null;
    }

    public static boolean isAdMessageUrl(String url) {
        return url.startsWith("gmsg://");
    }
}
