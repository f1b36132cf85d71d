// Stands in for the ads SDK's obfuscated ad overlay stub; asInterface turns a binder into the
// interface that gives that binder back.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class bh0 {
    public static ch0 asInterface(IBinder binder) {
        return () -> binder;
    }
}
