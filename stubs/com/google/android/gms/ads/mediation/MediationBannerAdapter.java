// Stands in for the ads SDK's MediationBannerAdapter, a mediation adapter (ads.mediation.Listener is
// its MediationAdapter base).
package com.google.android.gms.ads.mediation;

/**
 * Declares none of the SDK interface's own methods, such as requestBannerAd and getBannerView.
 */
public interface MediationBannerAdapter extends ads.mediation.Listener {
}
