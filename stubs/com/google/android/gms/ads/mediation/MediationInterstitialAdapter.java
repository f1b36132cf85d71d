// Stands in for the ads SDK's MediationInterstitialAdapter, a mediation adapter (ads.mediation.Listener is
// its MediationAdapter base).
package com.google.android.gms.ads.mediation;

/**
 * Declares none of the SDK interface's own methods, such as requestInterstitialAd and
 * showInterstitial.
 */
public interface MediationInterstitialAdapter extends ads.mediation.Listener {
}
