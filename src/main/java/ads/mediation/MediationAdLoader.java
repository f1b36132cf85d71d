package ads.mediation;

import androidx.annotation.NonNull;

/**
 * Receives the results of loading a mediated ad.
 */
@pa.j_2
public interface MediationAdLoader<MediationAdT, MediationAdCallbackT> {

    @Deprecated
    void onAdError(@NonNull String message);

    /**
     * Preferred over onAdError, which is deprecated and carries only a message.
     */
    void onAdFailedToLoad(@NonNull i7.AdError error);

    /**
     * Returns the callback for the given mediated ad.
     */
    @NonNull
    MediationAdCallbackT createCallback(@NonNull final MediationAdT mediationAd);

}
