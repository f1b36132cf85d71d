// Stands in for the ads SDK's obfuscated file-path mode; only the value is passed on.
package com.google.android.gms.internal.ads;

public final class mf3 {
    public static final mf3 a = new mf3();
}
