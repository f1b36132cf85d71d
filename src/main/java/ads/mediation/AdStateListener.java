package ads.mediation;

import h.o0_2;

public interface AdStateListener {

    void onAdClosed();

    /**
     * Receives the ad unit as a String.
     */
    void onAdLoaded(@o0_2 String adUnit);
}
