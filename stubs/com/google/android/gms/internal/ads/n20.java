// Stands in for the ads SDK's obfuscated native-ad options parcel; its fields are not modelled,
// so n gives default native-ad options.
package com.google.android.gms.internal.ads;

import a8.e_2;

public class n20 {
    public static e_2 n(n20 parcel) {
        return new e_2();
    }
}
