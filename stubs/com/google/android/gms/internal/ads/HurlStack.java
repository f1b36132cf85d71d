// Stands in for Volley's HurlStack (obfuscated in the ads SDK); performing requests over HTTP is
// not modelled here.
package com.google.android.gms.internal.ads;

public class HurlStack implements HttpStack {
    @Override
    public NetworkResponse performRequest(Request request) throws VolleyError {
        // Always fails; Volley's sends through HttpURLConnection.
        throw new VolleyError("No HTTP stack: " + request.getUrl());
    }
}
