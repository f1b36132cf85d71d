// Stands in for Volley's VolleyError (obfuscated in the ads SDK).
package com.google.android.gms.internal.ads;

public class xg extends Exception {
    public xg(String message) {
        super(message);
    }
}
