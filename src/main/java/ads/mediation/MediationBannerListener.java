package ads.mediation;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

import h.o0_2;

@Deprecated
public interface MediationBannerListener {

  /**
   * Every callback names the adapter, so one listener can serve several adapters.
   */
  void onAdClicked(@o0_2 MediationBannerAdapter mediationBannerAdapter);

  void onAdOpened(@o0_2 MediationBannerAdapter mediationBannerAdapter);

  void onAdClosed(@o0_2 MediationBannerAdapter mediationBannerAdapter);

  /**
   * Deprecated int error code. onAdFailedToLoad carries an i7.b_2 error instead.
   */
  @Deprecated
  void onAdError(@o0_2 MediationBannerAdapter mediationBannerAdapter, int errorCode);

  void onAdLoaded(@o0_2 MediationBannerAdapter mediationBannerAdapter);

  void onAdFailedToLoad(
      @o0_2 MediationBannerAdapter mediationBannerAdapter, @o0_2 i7.b_2 adError);

  void onAdImpression(@o0_2 MediationBannerAdapter mediationBannerAdapter);

  void onAdCustomEvent(
      @o0_2 MediationBannerAdapter mediationBannerAdapter,
      @o0_2 String name,
      @o0_2 String data);
}
