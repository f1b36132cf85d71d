// Stands in for the ads SDK's obfuscated delegating WebViewClient; a() is the client it hands
// calls to (the hand-off itself is not modelled).
package com.google.android.gms.internal.ads;

import android.webkit.WebViewClient;

public abstract class y70 extends WebViewClient {
    public abstract WebViewClient a();
}
