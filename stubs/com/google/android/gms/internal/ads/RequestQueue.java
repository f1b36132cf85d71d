// Stands in for Volley's RequestQueue (obfuscated in the ads SDK): its cache, network and thread
// count; start() starts it (no dispatchers are run here).
package com.google.android.gms.internal.ads;

public class RequestQueue {
    public final DiskBasedCache cache;
    public final BasicNetwork network;
    public final int threads;
    public boolean started;

    public RequestQueue(DiskBasedCache cache, BasicNetwork network, int threads) {
        this.cache = cache;
        this.network = network;
        this.threads = threads;
    }

    public void start() {
        started = true;
    }
}
