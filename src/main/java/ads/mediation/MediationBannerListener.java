/*
 * Deprecated callbacks through which a banner adapter reports clicks, opening, closing, loading,
 * load failures, impressions and named custom events. Each method takes the reporting adapter
 * first, so one listener can serve several adapters.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

import androidx.annotation.NonNull;

@Deprecated
public interface MediationBannerListener {

  void onAdClicked(@NonNull MediationBannerAdapter mediationBannerAdapter);

  void onAdOpened(@NonNull MediationBannerAdapter mediationBannerAdapter);

  void onAdClosed(@NonNull MediationBannerAdapter mediationBannerAdapter);

  /**
   * Deprecated int error code. onAdFailedToLoad carries an i7.AdError error instead.
   */
  @Deprecated
  void onAdError(@NonNull MediationBannerAdapter mediationBannerAdapter, int errorCode);

  void onAdLoaded(@NonNull MediationBannerAdapter mediationBannerAdapter);

  void onAdFailedToLoad(
      @NonNull MediationBannerAdapter mediationBannerAdapter, @NonNull i7.AdError adError);

  void onAdImpression(@NonNull MediationBannerAdapter mediationBannerAdapter);

  /**
   * Carries a non-null event name and a non-null data string alongside the adapter.
   */
  void onAdCustomEvent(
      @NonNull MediationBannerAdapter mediationBannerAdapter,
      @NonNull String name,
      @NonNull String data);
}
