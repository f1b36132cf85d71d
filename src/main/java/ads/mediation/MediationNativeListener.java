package ads.mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.internal.ads.u30;

import h.o0_2;

@Deprecated
public interface MediationNativeListener {

  void onAdClicked(@o0_2 MediationNativeAdapter mediationNativeAdapter);

  void onAdOpened(@o0_2 MediationNativeAdapter mediationNativeAdapter);

  void onAdClosed(@o0_2 MediationNativeAdapter mediationNativeAdapter);

  /**
   * Deprecated int error code. onAdFailedToLoad carries an i7.b_2 error instead.
   */
  @Deprecated
  void onAdError(@o0_2 MediationNativeAdapter mediationNativeAdapter, int adErrorCode);

  void onAdLoaded(@o0_2 MediationNativeAdapter mediationNativeAdapter);

  void onAdLeftApplication(@o0_2 MediationNativeAdapter mediationNativeAdapter);

  /**
   * Receives the mapped assets as MediatedUnifiedAdData, not MediatedAdData.
   */
  void onAdMappedNative(
      @o0_2 MediationNativeAdapter mediationNativeAdapter,
      @o0_2 MediatedUnifiedAdData nativeAdMapper);

  void onAdFailedToLoad(
      @o0_2 MediationNativeAdapter mediationNativeAdapter, @o0_2 i7.b_2 adError);

  void onAdImpression(MediationNativeAdapter mediationNativeAdapter, u30 ad);

  /**
   * Like onAdImpression, it takes a u30 ad, plus a markup string.
   */
  void onAdMapped(MediationNativeAdapter mediationNativeAdapter, u30 ad, String markup);

  void onAdShown(@o0_2 MediationNativeAdapter mediationNativeAdapter);
}
