// Stands in for the ads SDK's obfuscated banner ad listener type; only the type is used.
package com.google.android.gms.internal.ads;

public class l40 {
}
