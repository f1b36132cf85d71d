// Stands in for the ads SDK's obfuscated custom-format loaded listener; only the type is used.
package com.google.android.gms.internal.ads;

public class h40 {
}
