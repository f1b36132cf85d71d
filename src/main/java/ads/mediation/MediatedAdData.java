package ads.mediation;

import android.os.Bundle;
import android.view.View;

import h.o0_2;

import java.util.List;
import java.util.Map;

/**
 * Holder for mapped native ad assets. Fields are public, so direct writes and setters both change
 * what the getters return.
 */
public abstract class MediatedAdData {

  public String store;
  /**
   * Stays null until setStarRating is called.
   */
  public Double starRating;
  public String advertiser;
  public String callToAction ;
  public String adTitle;
  public String body;
  public View mediaView;
  public View adChoicesView;
  public String price;
  public a8.c_2.b_2 icon;
  /**
   * Raw List. setImages stores the caller's list itself, so later changes by the caller show
   * through getImages.
   */
  public List images;
  public boolean overrideClickHandling;
  public boolean overrideImageScaling;

  /**
   * Starts as an empty Bundle. setExtras replaces this instance rather than merging into it.
   */
  public Bundle extras = new Bundle();

  public boolean hasVideo;

  /**
   * Stays 0 until set.
   */
  public float mediaContentAspectRatio;

  /** Returns the icon of the ad. */
  @o0_2
  public final a8.c_2.b_2 getIcon() {
    return this.icon;
  }

  /** Returns whether the media content for this ad contains video. */
  public boolean isVideo() {
    return this.hasVideo;
  }

  /**
   * Always 0 here; subclasses override this to report the real duration.
   */
  public float getVideoDuration() {
    return 0;
  }

  /**
   * Always 0 here; subclasses override this to report progress.
   */
  public float getVideoProgress() {
    return 0;
  }

  /**
   * Does nothing here; subclasses override it to free what they hold.
   */
  public void cleanUpResources() {

  }

  /** Returns the store. */
  @o0_2
  public final String getStore() {
    return this.store;
  }

  /** Returns the price. */
  @o0_2
  public final String getPrice() {
    return this.price;
  }

  /** Sets the images included in the ad. */
  public final void setImages(@o0_2 List<a8.c_2.b_2> images) {
    this.images = images;
  }

  /** Returns the images associated with the ad. */
  @o0_2
  public final List<a8.c_2.b_2> getImages() {
    return this.images;
  }

  /** Returns the aspect ratio of the media content. */
  public float getMediaContentAspectRatio() {
    return this.mediaContentAspectRatio;
  }

  /** Returns the view for the ad choices asset. */
  @o0_2
  public final View getAdChoicesView() {
    return this.adChoicesView;
  }

  /** Returns the call to action of the ad. */
  @o0_2
  public final String getCallToAction() {
    return this.callToAction;
  }


  /**
   * Does nothing here; subclasses override it.
   */
  public void untrackView(@o0_2 View clickView) {

  }


  /**
   * Does nothing here; subclasses override it.
   */
  public void trackView(@o0_2 View clickView) {

  }


  /**
   * Does nothing here; subclasses override it to track the container and asset views.
   */
  public void trackViews(
      @o0_2 View containerView,
      @o0_2 Map<String, View> clickableAssetViews,
      @o0_2 Map<String, View> nonClickableAssetViews) {

  }

  /** Sets the star rating. */
  public final void setStarRating(@o0_2 Double starRating) {
    this.starRating = starRating;
  }

  /** Sets the view for the ad choices asset. */
  public void setAdChoicesView(@o0_2 View adChoicesView) {
    this.adChoicesView = adChoicesView;
  }

  public void setMediaView(@o0_2 View mediaView) {
    this.mediaView = mediaView;
  }

  /** Sets the call to action associated with the ad. */
  public final void setCallToAction(@o0_2 String callToAction) {
    this.callToAction = callToAction;
  }

  /** Sets the store attribute for the ad. */
  public final void setStore(@o0_2 String store) {
    this.store = store;
  }

  /** sets the advertiser attribute for the ad. */
  public final void setAdvertiser(@o0_2 String advertiser) {
    this.advertiser = advertiser;
  }

  /** Sets the headline of the ad. */
  public final void setHeadline(@o0_2 String headline) {
    // The headline is stored in adTitle, and getHeadline reads it back from there.
    this.adTitle = headline;
  }

  /** Sets the icon. */
  public final void setIcon(@o0_2 a8.c_2.b_2 icon) {
    this.icon = icon;
  }

  /** Sets the body of the ad. */
  public final void setBody(@o0_2 String body) {
    this.body = body;
  }

  /** Sets the price. */
  public final void setPrice(@o0_2 String price) {
    this.price = price;
  }

  /** Sets the extras of the ad. */
  public final void setExtras(@o0_2 Bundle extras) {
    this.extras = extras;
  }

  /** Sets whether the mapper handles clicks. */
  public final void setOverrideClickHandling(boolean overrideClick) {
    this.overrideClickHandling = overrideClick;
  }

  /** Sets whether the mapper handles image scaling. */
  public final void setOverrideImageScaling(boolean overrideScaling) {
    this.overrideImageScaling = overrideScaling;
  }

  /** Returns the star rating. */
  @o0_2
  public final Double getStarRating() {
    return this.starRating;
  }

  /** Returns the advertiser. */
  @o0_2
  public final String getAdvertiser() {
    return this.advertiser;
  }

  /** Returns the headline of an ad. */
  @o0_2
  public final String getHeadline() {
    return this.adTitle;
  }


  @o0_2
  public View getMediaView() {
    return mediaView;
  }

  /** Returns the body of the ad. */
  @o0_2
  public final String getBody() {
    return this.body;
  }

  /** Returns the extras of the ad. */
  @o0_2
  public final Bundle getExtras() {
    return this.extras;
  }

  /** Returns whether the mapper handles clicks. */
  public final boolean isOverrideClickHandling() {
    return this.overrideClickHandling;
  }

  /** Returns whether the mapper supports image scaling. */
  public final boolean isOverrideImageScaling() {
    return this.overrideImageScaling;
  }

  /** Sets whether the media content for this ad contains video. */
  public void setVideo(boolean hasVideo) {
    this.hasVideo = hasVideo;
  }

  /** Sets the aspect ratio of the media content. */
  public void setMediaContentAspectRatio(float mediaContentAspectRatio) {
    this.mediaContentAspectRatio = mediaContentAspectRatio;
  }
}
