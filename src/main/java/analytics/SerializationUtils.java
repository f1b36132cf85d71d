/*
 * Provides static helpers: a serialization round trip that copies an object graph, a lookup that
 * maps a value to the entry at the same index in a parallel array, and a google_app_id string
 * lookup whose package is chosen through ResourceUtils.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import t8.Preconditions;

public final class SerializationUtils {

    // Copies an object by serializing and deserializing it; null on failure.
    public static Object deepCopy(Object original) {
        if (original != null) {
            try {
                ObjectOutputStream out = null;
                ObjectInputStream in = null;
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    out = new ObjectOutputStream(bytes);
                    out.writeObject(original);
                    // Flushes before taking the byte array so that all buffered serialized data is
                    // included in what is read back.
                    out.flush();
                    in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
                    // The finally block closes both streams even when reading fails; a
                    // non-Serializable object throws NotSerializableException, which is an
                    // IOException, so the method returns null.
                    return in.readObject();
                } finally {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
            }
        }
        return null;
    }

    /**
     * Returns paramNames[i] for the first index whose originValues entry equals
     * primitiveParamValue, and null matches null; e.g. "b" with originValues {"a","b"} and
     * paramNames {"x","y"} gives "y", and no match gives null.
     */
    public static String mapValue(String primitiveParamValue, String[] originValues, String[] paramNames) {
        Preconditions.checkNotNull(originValues);
        Preconditions.checkNotNull(paramNames);
        // Compares only the indices present in both arrays, so extra entries in the longer array
        // are ignored.
        int count = Math.min(originValues.length, paramNames.length);
        for (int i = 0; i < count; i++) {
            String originValue = originValues[i];
            if ((primitiveParamValue == null && originValue == null)
                    || (primitiveParamValue != null && primitiveParamValue.equals(originValue))) {
                return paramNames[i];
            }
        }
        return null;
    }

    /**
     * packageName names the package of the resource, and null or empty falls back to the resolved
     * package. Returns null when google_app_id is absent.
     */
    public static String getGoogleAppId(Context context, String unityId, String packageName) {
        Preconditions.checkNotNull(context);
        String resourcePackage = packageName;
        if (TextUtils.isEmpty(packageName)) {
            resourcePackage = ResourceUtils.getPackageNameOrDefault(context);
        }
        return ResourceUtils.getStringByName("google_app_id", context.getResources(), resourcePackage);
    }
}
