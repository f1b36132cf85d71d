// Stands in for the ads SDK's obfuscated flag registry: useRemoteAdOverlayCreator chooses the
// remote ad overlay creator (off), gmsAssetUrlPattern is the pattern of asset URLs sent to Play
// services (matches no URL until set).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class qz {
    public static final hz useRemoteAdOverlayCreator = new hz(Boolean.FALSE);
    public static final hz gmsAssetUrlPattern = new hz("");

    // Loads the flags for the context; the values here need no loading.
    public static void load(Context context) {
    }
}
