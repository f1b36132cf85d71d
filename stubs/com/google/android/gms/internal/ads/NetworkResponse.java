// Stands in for Volley's NetworkResponse (obfuscated in the ads SDK); only the type is used.
package com.google.android.gms.internal.ads;

public class NetworkResponse {
}
