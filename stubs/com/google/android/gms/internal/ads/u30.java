// Stands in for the ads SDK's obfuscated loaded-ad value type; only the type is used.
package com.google.android.gms.internal.ads;

public class u30 {
}
