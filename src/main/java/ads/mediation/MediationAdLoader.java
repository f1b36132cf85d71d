package ads.mediation;

import h.o0_2;

/**
 * Receives the results of loading a mediated ad.
 */
@pa.j_2
public interface MediationAdLoader<MediationAdT, MediationAdCallbackT> {

    @Deprecated
    void onAdError(@o0_2 String message);

    /**
     * Preferred over onAdError, which is deprecated and carries only a message.
     */
    void onAdFailedToLoad(@o0_2 i7.b_2 error);

    /**
     * Returns the callback for the given mediated ad.
     */
    @o0_2
    MediationAdCallbackT createCallback(@o0_2 final MediationAdT mediationAd);

}
