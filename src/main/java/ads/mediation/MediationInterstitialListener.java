package ads.mediation;

import androidx.annotation.NonNull;

public interface MediationInterstitialListener extends AdLifecycleCallbacks {

    void onAdFailedToLoad(@NonNull i7.AdError error);

    /**
     * Deprecated. onAdFailedToLoad carries an i7.AdError error instead.
     */
    @Deprecated
    void onAdError(@NonNull String message);

    void onAdShown();
}
