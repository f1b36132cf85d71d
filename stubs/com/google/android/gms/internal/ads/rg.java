// Stands in for Volley's RequestQueue (obfuscated in the ads SDK): its cache, network and thread
// count; d() starts it (no dispatchers are run here).
package com.google.android.gms.internal.ads;

public class rg {
    public final lh cache;
    public final eh network;
    public final int threads;
    public boolean started;

    public rg(lh cache, eh network, int threads) {
        this.cache = cache;
        this.network = network;
        this.threads = threads;
    }

    public void d() {
        started = true;
    }
}
