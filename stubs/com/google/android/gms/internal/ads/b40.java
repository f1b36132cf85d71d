// Stands in for the ads SDK's obfuscated format listener; only the type is used.
package com.google.android.gms.internal.ads;

public class b40 {
}
