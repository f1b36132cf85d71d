// Stands in for the ads SDK's obfuscated file-path policy; only the value is passed on.
package com.google.android.gms.internal.ads;

public final class hf3 {
    public static hf3 a() {
        return new hf3();
    }
}
