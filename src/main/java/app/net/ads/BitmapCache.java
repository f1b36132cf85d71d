/*
 * Stores bitmaps by integer id in a concurrent map and keeps an atomic counter that starts at
 * zero; getBitmap returns null for an id never stored.
 */
package app.net.ads;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class BitmapCache {
    public final Map<Integer, Bitmap> bitmaps;
    public final AtomicInteger resourceId;

    public BitmapCache() {
        bitmaps = new ConcurrentHashMap<Integer, Bitmap>();
        resourceId = new AtomicInteger(0);
    }

    public final Bitmap getBitmap(Integer resourceId) {
        return bitmaps.get(resourceId);
    }
}
