package ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import h.o0_2;

import java.util.List;

/**
 * Subclasses supply impression, click and untrack handling, each driven by a tracking Bundle.
 */
@Deprecated
public abstract class CustomAdMapper {

  @o0_2 public static final String SDK_VERSION_CODE = "1098";

  @Deprecated
  public abstract void trackImpression(@o0_2 Bundle tracking);

  @Deprecated
  public abstract boolean handleCustomClick(@o0_2 Bundle tracking);

  @Deprecated
  public abstract void untrackView(@o0_2 Bundle tracking);

  /**
   * Image resource of an ad.
   */
  @Deprecated
  public abstract static class AdImage {

    @o0_2
    public abstract Drawable getDrawable();

    @o0_2
    public abstract Uri getUri();

    public abstract double getScale();

    /**
     * Returns -1 unless overridden.
     */
    public int getWidth() {
      // A negative width cannot be a real size, so callers can tell that no width was supplied.
      return -1;
    }

    /**
     * Returns -1 unless overridden.
     */
    public int getHeight() {
      // Same convention as getWidth: -1 means no height was supplied.
      return -1;
    }
  }

  /**
   * Headline and images of an ad.
   */
  @Deprecated
  public abstract static class NativeAdContent {
    @o0_2
    public abstract CharSequence getHeadline();

    @o0_2
    public abstract List<AdImage> getImages();
  }
}
