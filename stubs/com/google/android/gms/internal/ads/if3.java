// Stands in for the ads SDK's obfuscated file-path builder: the path of name in dir.
package com.google.android.gms.internal.ads;

import java.io.File;

public final class if3 {
    public static String a(hf3 policy, File dir, String name, mf3 mode) {
        return new File(dir, name).getPath();
    }
}
