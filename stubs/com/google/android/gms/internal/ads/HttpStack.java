// Stands in for Volley's HttpStack (obfuscated in the ads SDK), which performs a request.
package com.google.android.gms.internal.ads;

public interface HttpStack {
    NetworkResponse performRequest(Request request) throws VolleyError;
}
