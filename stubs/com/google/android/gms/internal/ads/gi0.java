// Stands in for the ads SDK's obfuscated error reporter; reports go to android.util.Log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class gi0 {
    public static gi0 create(Context context) {
        return new gi0();
    }

    public void report(Throwable error, String where) {
        Log.w("Ads", where, error);
    }
}
