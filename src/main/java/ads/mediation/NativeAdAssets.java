package ads.mediation;

import h.o0_2;

import java.util.Map;

/**
 * Deprecated. Adds native ad queries on top of AdRequestSettings.
 */
@Deprecated
public interface NativeAdAssets extends AdRequestSettings {

  boolean hasVideoContent();

  @o0_2
  Map getCustomAssets();

  @o0_2
  a8.e_2 getNativeAdMapper();

  boolean isOverrideClickHandling();

  boolean isOverrideImpressionRecording();

  float getMediaContentAspectRatio();

  @Deprecated
  @o0_2
  ads.formats.NativeAdOptions getAdChoicesPlacement();
}
