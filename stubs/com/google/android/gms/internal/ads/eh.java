// Stands in for Volley's BasicNetwork (obfuscated in the ads SDK): a request goes to its HTTP
// stack.
package com.google.android.gms.internal.ads;

public class eh {
    public final dh httpStack;

    public eh(dh httpStack) {
        this.httpStack = httpStack;
    }

    public kg a(og request) throws xg {
        return httpStack.a(request);
    }
}
