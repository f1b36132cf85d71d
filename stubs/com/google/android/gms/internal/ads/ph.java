// Stands in for Volley's HurlStack (obfuscated in the ads SDK); performing requests over HTTP is
// not modelled here.
package com.google.android.gms.internal.ads;

public class ph implements dh {
    @Override
    public kg a(og request) throws xg {
        throw new xg("No HTTP stack: " + request.q());
    }
}
