package ads.formats;

/**
 * Callback interface that receives a {@link NativeAdMapper}.
 */
@Deprecated
public interface NativeAdLoadedListener {

  /**
   * This is called with the mapped native ad.
   */
  void onNativeAdLoaded(NativeAdMapper ad);

}
