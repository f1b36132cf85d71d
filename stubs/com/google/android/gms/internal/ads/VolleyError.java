// Stands in for Volley's VolleyError (obfuscated in the ads SDK).
package com.google.android.gms.internal.ads;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
