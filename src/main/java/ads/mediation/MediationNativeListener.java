/*
 * Deprecated callbacks through which a native adapter reports clicks, opening, closing, loading,
 * leaving the application, load failures, impressions and showing. onAdMappedNative delivers the
 * filled MediatedUnifiedAdData for the adapter.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.internal.ads.u30;

import androidx.annotation.NonNull;

@Deprecated
public interface MediationNativeListener {

  void onAdClicked(@NonNull MediationNativeAdapter mediationNativeAdapter);

  void onAdOpened(@NonNull MediationNativeAdapter mediationNativeAdapter);

  void onAdClosed(@NonNull MediationNativeAdapter mediationNativeAdapter);

  /**
   * Deprecated int error code. onAdFailedToLoad carries an i7.AdError error instead.
   */
  @Deprecated
  void onAdError(@NonNull MediationNativeAdapter mediationNativeAdapter, int adErrorCode);

  void onAdLoaded(@NonNull MediationNativeAdapter mediationNativeAdapter);

  void onAdLeftApplication(@NonNull MediationNativeAdapter mediationNativeAdapter);

  /**
   * Delivers the populated asset holder; its getters return whatever the adapter set.
   */
  void onAdMappedNative(
      @NonNull MediationNativeAdapter mediationNativeAdapter,
      @NonNull MediatedUnifiedAdData nativeAdMapper);

  void onAdFailedToLoad(
      @NonNull MediationNativeAdapter mediationNativeAdapter, @NonNull i7.AdError adError);

  /**
   * Unlike the other methods, its parameters carry no nullness annotations.
   */
  void onAdImpression(MediationNativeAdapter mediationNativeAdapter, u30 ad);

  /**
   * Carries a markup string with the adapter and ad; none of its parameters are annotated.
   */
  void onAdMapped(MediationNativeAdapter mediationNativeAdapter, u30 ad, String markup);

  void onAdShown(@NonNull MediationNativeAdapter mediationNativeAdapter);
}
