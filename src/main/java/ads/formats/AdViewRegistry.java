package ads.formats;

import java.util.WeakHashMap;

/**
 * Entries vanish once their key is no longer strongly referenced elsewhere.
 */
@Deprecated
public final class AdViewRegistry {
    /**
     * Shared map with weakly held keys.
     */
    public static final WeakHashMap adViewCache = new WeakHashMap<>();
}
