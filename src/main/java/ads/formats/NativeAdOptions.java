/*
 * Immutable native ad request options built in two steps: callers set public fields or chain
 * setters on NativeAdOptionsBuilder, then build copies all seven values into final fields, so
 * later builder changes leave a built instance alone. The int constants name the values for aspect
 * ratio, orientation and Ad Choices placement; setters store any int without a range check.
 */
package ads.formats;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import i7.VideoOptions;

@Deprecated
public final class NativeAdOptions {

  /**
   * Orientation codes 1 and 2 equal the landscape and portrait aspect ratio codes, so an int alone
   * doesn't show which option it belongs to.
   */
  @Deprecated
  public static final int ORIENTATION_LANDSCAPE = 1;

  @Deprecated
  public static final int ORIENTATION_PORTRAIT = 2;

  @Deprecated
  public static final int ORIENTATION_ANY = 0;

  /**
   * Aspect ratio codes run 0 to 4, but the builder starts at 1, landscape, not at this value.
   */
  public static final int MEDIA_ASPECT_RATIO_ANY = 0;

  public static final int MEDIA_ASPECT_RATIO_LANDSCAPE = 1;

  public static final int MEDIA_ASPECT_RATIO_PORTRAIT = 2;

  public static final int MEDIA_ASPECT_RATIO_SQUARE = 3;

  public static final int MEDIA_ASPECT_RATIO_UNKNOWN = 4;

  /** Ad Choices placement top-left. */
  public static final int AD_CHOICES_TOP_LEFT = 0;

  /** Ad Choices placement top-right. */
  public static final int AD_CHOICES_TOP_RIGHT = 1;

  /** Ad Choices placement bottom-right. */
  public static final int AD_CHOICES_BOTTOM_RIGHT = 2;

  /** Ad Choices placement bottom-left. */
  public static final int AD_CHOICES_BOTTOM_LEFT = 3;

  /** Marks media aspect ratio values. */
  public @interface MediaAspectRatio {}

  /** Marks Ad Choices placement values. */
  public @interface AdChoicesPlacement {}

  public final boolean requestMultipleImages;
  public final int imageOrientation;
  public final int adChoicesPlacement;
  public final boolean returnUrlsForImageAssets;
  public final int mediaAspectRatio;
  public final VideoOptions videoOptions;
  public final boolean startMuted;

  /**
   * Copies each builder field; videoOptions is copied by reference, so instance and builder share
   * one VideoOptions object.
   */
  private NativeAdOptions(NativeAdOptionsBuilder builder) {
    requestMultipleImages = builder.requestMultipleImages;
    imageOrientation = builder.imageOrientation;
    adChoicesPlacement = builder.adChoicesPlacement;
    returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
    mediaAspectRatio = builder.mediaAspectRatio;
    videoOptions = builder.videoOptions;
    startMuted = builder.startMuted;
  }

  public int getMediaAspectRatio() {
    return mediaAspectRatio;
  }

  @Deprecated
  public int getImageOrientation() {
    return imageOrientation;
  }

  public int getAdChoicesPlacement() {
    return adChoicesPlacement;
  }

  /**
   * Returns the video options, or {@code null} if none were set.
   */
  @Nullable
  public VideoOptions getVideoOptions() {
    return videoOptions;
  }

  public boolean getReturnUrlsForImageAssets() {
    return returnUrlsForImageAssets;
  }

  public boolean getRequestMultipleImages() {
    return requestMultipleImages;
  }

  public final boolean getStartMuted() {
    return startMuted;
  }

  /**
   * A builder used to create an {@link NativeAdOptions} instance.
   */
  public static final class NativeAdOptionsBuilder {

    public boolean requestMultipleImages = false;
    /**
     * -1 matches no ORIENTATION constant, so an untouched builder yields an orientation distinct
     * from ORIENTATION_ANY, 0.
     */
    public int imageOrientation = -1;
    public int adChoicesPlacement = AD_CHOICES_TOP_LEFT;
    public boolean returnUrlsForImageAssets = false;
    public int mediaAspectRatio = MEDIA_ASPECT_RATIO_LANDSCAPE;
    /**
     * No initializer, so this stays null unless setVideoOptions is called, which is why
     * getVideoOptions can return null.
     */
    public VideoOptions videoOptions;
    public boolean startMuted = false;

    /** Default constructor for {@link NativeAdOptionsBuilder}. */
    public NativeAdOptionsBuilder() {}

    /**
     * @param mediaAspectRatio the desired {@link MediaAspectRatio}.
     */
    @NonNull
    public NativeAdOptionsBuilder setMediaAspectRatio(@MediaAspectRatio int mediaAspectRatio) {
      // The marker annotation has no value list, so any int, say 7, is stored as given.
      this.mediaAspectRatio = mediaAspectRatio;
      return this;
    }

    @Deprecated
    @NonNull
    public NativeAdOptionsBuilder setImageOrientation(int imageOrientation) {
      this.imageOrientation = imageOrientation;
      return this;
    }

    /**
     * Specify the placement of the ad choices icon.
     */
    @NonNull
    public NativeAdOptionsBuilder setAdChoicesPlacement(@AdChoicesPlacement int adChoicesPlacement) {
      this.adChoicesPlacement = adChoicesPlacement;
      return this;
    }

    @NonNull
    public NativeAdOptionsBuilder setStartMuted(boolean startMuted) {
      this.startMuted = startMuted;
      return this;
    }

    @NonNull
    public NativeAdOptionsBuilder setReturnUrlsForImageAssets(boolean returnUrlsForImageAssets) {
      this.returnUrlsForImageAssets = returnUrlsForImageAssets;
      return this;
    }

    @NonNull
    public NativeAdOptionsBuilder setRequestMultipleImages(boolean requestMultipleImages) {
      this.requestMultipleImages = requestMultipleImages;
      return this;
    }

    @NonNull
    public NativeAdOptionsBuilder setVideoOptions(@NonNull VideoOptions videoOptions) {
      this.videoOptions = videoOptions;
      return this;
    }

    /**
     * Returns an instance of {@link NativeAdOptions} using properties set on this
     * builder.
     */
    @NonNull
    public NativeAdOptions build() {
      // Each call makes a new instance from the current fields, so one builder can produce several
      // options objects.
      return new NativeAdOptions(this);
    }
  }
}
