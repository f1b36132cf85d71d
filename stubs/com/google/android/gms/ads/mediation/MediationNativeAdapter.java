// Stands in for the ads SDK's MediationNativeAdapter, a mediation adapter (ads.mediation.Listener is
// its MediationAdapter base).
package com.google.android.gms.ads.mediation;

/**
 * Declares none of the SDK interface's own methods, such as requestNativeAd.
 */
public interface MediationNativeAdapter extends ads.mediation.Listener {
}
