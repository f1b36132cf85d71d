// Stands in for the ads SDK's obfuscated delayed banner ad listener stub; asInterface turns a
// binder into the interface that gives that binder back.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class q40 {
    public static r40 asInterface(IBinder binder) {
        return () -> binder;
    }
}
