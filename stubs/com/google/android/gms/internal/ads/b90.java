// Stands in for the ads SDK's obfuscated Play-services asset fetch. Play services are not here:
// the asset service is the one in service (none unless a caller puts one there), and with none
// there is no response.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class b90 {
    public static HttpStack service;

    public b90(Context context) {
    }

    public NetworkResponse performRequest(Request request) throws VolleyError {
        return service == null ? null : service.performRequest(request);
    }
}
