// Stands in for the ads SDK's obfuscated additional ad-loader options; only the type is used.
package com.google.android.gms.internal.ads;

public class y90 {
}
