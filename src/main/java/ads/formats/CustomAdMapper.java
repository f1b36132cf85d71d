/*
 * Abstract adapter a subclass fills in to handle impression, click and untrack calls from a
 * tracking Bundle, with nested abstract types for one image and for a headline plus image list.
 */
package ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

@Deprecated
public abstract class CustomAdMapper {

  /**
   * Fixed string constant; nothing in this class reads it.
   */
  @NonNull public static final String SDK_VERSION_CODE = "1098";

  @Deprecated
  public abstract void trackImpression(@NonNull Bundle tracking);

  @Deprecated
  public abstract boolean handleCustomClick(@NonNull Bundle tracking);

  @Deprecated
  public abstract void untrackView(@NonNull Bundle tracking);

  /**
   * Image resource of an ad.
   */
  @Deprecated
  public abstract static class AdImage {

    @NonNull
    public abstract Drawable getDrawable();

    @NonNull
    public abstract Uri getUri();

    public abstract double getScale();

    /**
     * Returns -1 unless overridden.
     */
    public int getWidth() {
      // A negative width means the subclass did not override this, so a caller should not treat it
      // as a real pixel size.
      return -1;
    }

    /**
     * Returns -1 unless overridden.
     */
    public int getHeight() {
      return -1;
    }
  }

  /**
   * Headline and images of an ad.
   */
  @Deprecated
  public abstract static class NativeAdContent {
    @NonNull
    public abstract CharSequence getHeadline();

    @NonNull
    public abstract List<AdImage> getImages();
  }
}
