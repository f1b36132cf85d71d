// Stands in for Volley's DiskBasedCache (obfuscated in the ads SDK): its folder and size limit.
package com.google.android.gms.internal.ads;

import java.io.File;

/**
 * Stores nothing on disk, unlike Volley's.
 */
public class DiskBasedCache {
    public final File root;
    public final int maxBytes;

    public DiskBasedCache(File root, int maxBytes) {
        this.root = root;
        this.maxBytes = maxBytes;
    }
}
