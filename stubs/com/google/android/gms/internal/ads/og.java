// Stands in for Volley's Request (obfuscated in the ads SDK): a() is the method (0 is GET), q()
// the URL.
package com.google.android.gms.internal.ads;

public class og {
    public final int method;
    public final String url;

    public og(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public int a() {
        return method;
    }

    public String q() {
        return url;
    }
}
