package analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Helpers for typed values stored in a {@link Bundle}.
 */
public final class BundleUtils {

    /**
     * Validates that the {@link Bundle} value placed under {@code key} can be cast to {@code type}.
     *
     * @param bundle Bundle containing the value to be tested
     * @param key    Key for the value to be tested
     * @param type   type to test
     * @param defVal value returned when nothing is stored under {@code key}
     * @return the value stored at {@code key} in {@code bundle}, or {@code defVal}
     */
    public static Object getValueOfType(@NonNull Bundle bundle, String key, Class type, Object defVal) {
        Object value = bundle.get(key);
        // A stored null cannot be told apart from a missing key, and both return defVal.
        if (value == null) {
            return defVal;
        }
        // Subclasses of type pass too; an exact class match is not required.
        if (type.isAssignableFrom(value.getClass())) {
            return value;
        }
        throw new IllegalStateException(String.format(
                "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                key,
                type.getCanonicalName(),
                value.getClass().getCanonicalName()));
    }

    /**
     * Puts {@code value} into {@code bundle} under the key "value".
     *
     * @param bundle {@link Bundle} to add the value to
     * @param value  value to add
     */
    public static void putValue(@NonNull Bundle bundle, @NonNull Object value) {
        // Only Double and Long keep their type. Every other value, including Integer and Boolean,
        // is stored as its toString text. A null value throws NullPointerException.
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (long) value);
        } else {
            bundle.putString("value", value.toString());
        }
    }

}
