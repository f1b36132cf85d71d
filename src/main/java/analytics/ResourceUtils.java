/*
 * Finds the package that string resources are read from and looks up a string resource by name in
 * that package; SerializationUtils.getGoogleAppId chains the two.
 */
package analytics;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import n8.R;

public final class ResourceUtils {

    public static String getPackageNameOrDefault(Context context) {
        String packageName;
        try {
            // Uses the package that owns R.string.a, and falls back to the context's own package
            // when that resource does not exist.
            packageName = context.getResources().getResourcePackageName(R.string.a);
        } catch (Resources.NotFoundException e) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    // Looks up a string resource by name in the given package; null if it does not exist.
    @Nullable
    public static final String getStringByName(String name, Resources res, String packageName) {
        int identifier = res.getIdentifier(name, "string", packageName);
        String result = null;
        // getIdentifier returns 0 for an unknown name, so the method returns null; a
        // NotFoundException from getString also leaves null.
        if (identifier != 0) {
            try {
                result = res.getString(identifier);
            } catch (Resources.NotFoundException e) {
            }

        }
        return result;
    }
}
