// Stands in for the ads SDK's obfuscated native-ad options parcel; its fields are not modelled,
// so n gives default native-ad options.
package com.google.android.gms.internal.ads;

import a8.NativeAdOptions;

public class n20 {
    public static NativeAdOptions n(n20 parcel) {
        return new NativeAdOptions();
    }
}
