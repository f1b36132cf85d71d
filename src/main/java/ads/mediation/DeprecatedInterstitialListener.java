/*
 * Deprecated callbacks through which an interstitial adapter reports clicks, opening, closing,
 * loading, load failures and leaving the application. Every method takes the reporting adapter as
 * its first argument, so one listener can tell which adapter raised each event.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

import androidx.annotation.NonNull;

@Deprecated
public interface DeprecatedInterstitialListener {

  void onAdClicked(@NonNull MediationInterstitialAdapter mediationInterstitialAdapter);

  void onAdOpened(@NonNull MediationInterstitialAdapter mediationInterstitialAdapter);

  void onAdClosed(@NonNull MediationInterstitialAdapter mediationInterstitialAdapter);

  /**
   * Deprecated int error code. onAdFailedToLoad carries an i7.AdError error instead.
   */
  @Deprecated
  void onAdError(
      @NonNull MediationInterstitialAdapter mediationInterstitialAdapter, int adErrorCode);

  void onAdLoaded(@NonNull MediationInterstitialAdapter mediationInterstitialAdapter);

  /**
   * Failure callback that carries a non-null i7.AdError object with the adapter.
   */
  void onAdFailedToLoad(
      @NonNull MediationInterstitialAdapter mediationInterstitialAdapter, @NonNull i7.AdError adError);

  void onAdLeftApplication(@NonNull MediationInterstitialAdapter mediationInterstitialAdapter);
}
