/*
 * Abstract adapter whose subclass supplies each native ad asset as a non-null value, plus three
 * Bundle-driven hooks for view tracking and click handling.
 */
package ads.formats;

import android.os.Bundle;

import androidx.annotation.NonNull;

import i7.VideoController;

import java.util.List;

@Deprecated
public abstract class NativeAdMapper {

  @NonNull
  public abstract String getHeadline();

  /**
   * Raw List, so the element type is not checked by the compiler.
   */
  @NonNull
  public abstract List getImages();

  @NonNull
  public abstract String getBody();

  @NonNull
  public abstract String getCallToAction();

  @NonNull
  public abstract CustomAdMapper.AdImage getIcon();

  @NonNull
  public abstract String getAdvertiser();

  @NonNull
  public abstract String getPrice();

  @NonNull
  public abstract String getStore();

  /**
   * Boxed Double marked non-null, so a subclass must return an object here rather than null.
   */
  @NonNull
  public abstract Double getStarRating();

  @Deprecated
  @NonNull
  public abstract VideoController getVideoController();

  @NonNull
  public abstract Object getExtras();

  @o8.KeepForSdk
  public abstract void trackViews(@NonNull Bundle extras);

  @o8.KeepForSdk
  public abstract void untrackViews(@NonNull Bundle extras);

  @o8.KeepForSdk
  public abstract boolean handleClick(@NonNull Bundle extras);
}
