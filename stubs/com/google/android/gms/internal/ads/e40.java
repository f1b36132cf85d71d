// Stands in for the ads SDK's obfuscated custom-format click listener; only the type is used.
package com.google.android.gms.internal.ads;

public class e40 {
}
