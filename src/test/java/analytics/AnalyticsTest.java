/*
 * Robolectric tests for the analytics helpers. They cover reading typed Bundle values and writing
 * them back. They also check serialization deep copies, the index-based value lookup, the fixed
 * app id returned when nothing is configured, and resource lookups by name.
 */
package analytics;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void bundleValuesAreTypedOrRejected() {
        Bundle bundle = new Bundle();
        bundle.putString("name", "x");
        assertEquals("x", BundleUtils.getValueOfType(bundle, "name", CharSequence.class, null));
        // A missing key returns the default, 3L here, instead of throwing.
        assertEquals(3L, BundleUtils.getValueOfType(bundle, "missing", Long.class, 3L));
        try {
            // The stored value is a String, so asking for Long must throw IllegalStateException.
            BundleUtils.getValueOfType(bundle, "name", Long.class, null);
            fail();
        } catch (IllegalStateException expected) {
        }
        BundleUtils.putValue(bundle, 2L);
        assertEquals(2L, bundle.get("value"));
        BundleUtils.putValue(bundle, 5);
        // A Long is stored as it is, but an Integer is stored under "value" as its string "5".
        assertEquals("5", bundle.get("value"));
    }

    @Test
    public void serializationAndResourceHelpers() {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a"));
        Object copy = SerializationUtils.deepCopy(list);
        assertEquals(list, copy);
        assertNotSame(list, copy);
        // An object that cannot be serialized gives null, not an exception.
        assertNull(SerializationUtils.deepCopy(new Object()));
        // mapValue finds the key's index in the first array and returns the entry at that index in
        // the second: "b" is at index 1, so the result is "y".
        assertEquals("y", SerializationUtils.mapValue("b", new String[] {"a", "b"}, new String[] {"x", "y"}));
        // A null key matches the null entry at index 0, which gives "x".
        assertEquals("x", SerializationUtils.mapValue(null, new String[] {null}, new String[] {"x", "y"}));
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getPackageName(), ResourceUtils.getPackageNameOrDefault(context));
        assertEquals("1:000000000000:android:0000000000000000", SerializationUtils.getGoogleAppId(context, null, null));
        assertNull(ResourceUtils.getStringByName("no_such_string", context.getResources(), context.getPackageName()));
    }
}
