// Stands in for the ads SDK's obfuscated extra ad-loader options; only the type is used.
package com.google.android.gms.internal.ads;

public class p90 {
}
