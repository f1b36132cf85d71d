// Stands in for Volley's BasicNetwork (obfuscated in the ads SDK): a request goes to its HTTP
// stack.
package com.google.android.gms.internal.ads;

public class BasicNetwork {
    public final HttpStack httpStack;

    public BasicNetwork(HttpStack httpStack) {
        this.httpStack = httpStack;
    }

    public NetworkResponse performRequest(Request request) throws VolleyError {
        // No retries or status checks, unlike Volley's.
        return httpStack.performRequest(request);
    }
}
