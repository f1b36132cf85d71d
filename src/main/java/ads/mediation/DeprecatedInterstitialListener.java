package ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

import h.o0_2;

@Deprecated
public interface DeprecatedInterstitialListener {

  void onAdClicked(@o0_2 MediationInterstitialAdapter mediationInterstitialAdapter);

  void onAdOpened(@o0_2 MediationInterstitialAdapter mediationInterstitialAdapter);

  void onAdClosed(@o0_2 MediationInterstitialAdapter mediationInterstitialAdapter);

  /**
   * Deprecated int error code. onAdFailedToLoad carries an i7.b_2 error instead.
   */
  @Deprecated
  void onAdError(
      @o0_2 MediationInterstitialAdapter mediationInterstitialAdapter, int adErrorCode);

  void onAdLoaded(@o0_2 MediationInterstitialAdapter mediationInterstitialAdapter);

  void onAdFailedToLoad(
      @o0_2 MediationInterstitialAdapter mediationInterstitialAdapter, @o0_2 i7.b_2 adError);

  void onAdLeftApplication(@o0_2 MediationInterstitialAdapter mediationInterstitialAdapter);
}
