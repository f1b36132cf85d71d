// Stands in for Volley's Request (obfuscated in the ads SDK): getMethod() is the method (0 is GET),
// getUrl() the URL.
package com.google.android.gms.internal.ads;

public class Request {
    public final int method;
    public final String url;

    public Request(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}
