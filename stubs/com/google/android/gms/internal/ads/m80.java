// Stands in for the ads SDK's obfuscated H5 ad WebViewClient: a is the client set by c; b()
// would clear the H5 ad objects of the web view, which are not here.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class m80 extends WebViewClient {
    public WebViewClient a;

    public m80(Context context, WebView webView) {
    }

    public void c(WebViewClient client) {
        a = client;
    }

    public void b() {
    }
}
