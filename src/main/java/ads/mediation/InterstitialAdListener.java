package ads.mediation;

import h.o0_2;

public interface InterstitialAdListener extends AdLifecycleCallbacks {

    /**
     * Adds a load failure callback to the inherited lifecycle callbacks.
     */
    void onAdFailedToLoad(@o0_2 i7.b_2 error);
}
