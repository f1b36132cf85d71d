package ads.formats;

import android.os.Bundle;

import h.o0_2;

import i7.b0_2;

import java.util.List;

/**
 * Subclasses supply the ad assets and the view tracking and click handling.
 */
@Deprecated
public abstract class NativeAdMapper {

  @o0_2
  public abstract String getHeadline();

  /**
   * This is a raw List, so element types are not checked at compile time.
   */
  @o0_2
  public abstract List getImages();

  @o0_2
  public abstract String getBody();

  @o0_2
  public abstract String getCallToAction();

  @o0_2
  public abstract CustomAdMapper.AdImage getIcon();

  @o0_2
  public abstract String getAdvertiser();

  @o0_2
  public abstract String getPrice();

  @o0_2
  public abstract String getStore();

  /**
   * The boxed Double allows a rating to be absent.
   */
  @o0_2
  public abstract Double getStarRating();

  @Deprecated
  @o0_2
  public abstract b0_2 getVideoController();

  @o0_2
  public abstract Object getExtras();

  @o8.a_2
  public abstract void trackViews(@o0_2 Bundle extras);

  @o8.a_2
  public abstract void untrackViews(@o0_2 Bundle extras);

  @o8.a_2
  public abstract boolean handleClick(@o0_2 Bundle extras);
}
