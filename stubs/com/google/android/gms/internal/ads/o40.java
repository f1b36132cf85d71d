// Stands in for the ads SDK's obfuscated unified native-ad listener; only the type is used.
package com.google.android.gms.internal.ads;

public class o40 {
}
