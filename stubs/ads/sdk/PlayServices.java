// Stands in for the ads SDK's Play-services check: true when the services package is installed
// with at least the given version.
package ads.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PlayServices {

    public static boolean isGmsCoreAvailable(Context context, int minVersion) {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode >= minVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
