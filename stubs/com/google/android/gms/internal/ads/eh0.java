// Stands in for the ads SDK's obfuscated ad overlay creator stub; only creators in this process
// (a binder that is itself the creator) are handled.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class eh0 {
    public static fh0 asInterface(IBinder binder) {
        return (fh0) binder;
    }
}
