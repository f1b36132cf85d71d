/*
 * Deprecated extension of AdRequestSettings that adds native options: video content, custom
 * assets, option objects in new and deprecated forms, override flags and aspect ratio.
 */
package ads.mediation;

import androidx.annotation.NonNull;

import java.util.Map;

@Deprecated
public interface NativeAdAssets extends AdRequestSettings {

  boolean hasVideoContent();

  @NonNull
  Map getCustomAssets();

  @NonNull
  a8.NativeAdOptions getNativeAdOptions();

  boolean isOverrideClickHandling();

  boolean isOverrideImpressionRecording();

  float getMediaContentAspectRatio();

  @Deprecated
  @NonNull
  ads.formats.NativeAdOptions getDeprecatedNativeAdOptions();
}
