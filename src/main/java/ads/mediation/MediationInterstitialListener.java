package ads.mediation;

import h.o0_2;

public interface MediationInterstitialListener extends AdLifecycleCallbacks {

    void onAdFailedToLoad(@o0_2 i7.b_2 error);

    /**
     * Deprecated. onAdFailedToLoad carries an i7.b_2 error instead.
     */
    @Deprecated
    void onAdError(@o0_2 String message);

    void onAdShown();
}
