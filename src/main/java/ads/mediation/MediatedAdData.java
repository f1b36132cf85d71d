package ads.mediation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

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
  public a8.NativeAd.Image icon;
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
  @NonNull
  public final a8.NativeAd.Image getIcon() {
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
  @NonNull
  public final String getStore() {
    return this.store;
  }

  /** Returns the price. */
  @NonNull
  public final String getPrice() {
    return this.price;
  }

  /** Sets the images included in the ad. */
  public final void setImages(@NonNull List<a8.NativeAd.Image> images) {
    this.images = images;
  }

  /** Returns the images associated with the ad. */
  @NonNull
  public final List<a8.NativeAd.Image> getImages() {
    return this.images;
  }

  /** Returns the aspect ratio of the media content. */
  public float getMediaContentAspectRatio() {
    return this.mediaContentAspectRatio;
  }

  /** Returns the view for the ad choices asset. */
  @NonNull
  public final View getAdChoicesView() {
    return this.adChoicesView;
  }

  /** Returns the call to action of the ad. */
  @NonNull
  public final String getCallToAction() {
    return this.callToAction;
  }


  /**
   * Does nothing here; subclasses override it.
   */
  public void untrackView(@NonNull View clickView) {

  }


  /**
   * Does nothing here; subclasses override it.
   */
  public void trackView(@NonNull View clickView) {

  }


  /**
   * Does nothing here; subclasses override it to track the container and asset views.
   */
  public void trackViews(
      @NonNull View containerView,
      @NonNull Map<String, View> clickableAssetViews,
      @NonNull Map<String, View> nonClickableAssetViews) {

  }

  /** Sets the star rating. */
  public final void setStarRating(@NonNull Double starRating) {
    this.starRating = starRating;
  }

  /** Sets the view for the ad choices asset. */
  public void setAdChoicesView(@NonNull View adChoicesView) {
    this.adChoicesView = adChoicesView;
  }

  public void setMediaView(@NonNull View mediaView) {
    this.mediaView = mediaView;
  }

  /** Sets the call to action associated with the ad. */
  public final void setCallToAction(@NonNull String callToAction) {
    this.callToAction = callToAction;
  }

  /** Sets the store attribute for the ad. */
  public final void setStore(@NonNull String store) {
    this.store = store;
  }

  /** sets the advertiser attribute for the ad. */
  public final void setAdvertiser(@NonNull String advertiser) {
    this.advertiser = advertiser;
  }

  /** Sets the headline of the ad. */
  public final void setHeadline(@NonNull String headline) {
    // The headline is stored in adTitle, and getHeadline reads it back from there.
    this.adTitle = headline;
  }

  /** Sets the icon. */
  public final void setIcon(@NonNull a8.NativeAd.Image icon) {
    this.icon = icon;
  }

  /** Sets the body of the ad. */
  public final void setBody(@NonNull String body) {
    this.body = body;
  }

  /** Sets the price. */
  public final void setPrice(@NonNull String price) {
    this.price = price;
  }

  /** Sets the extras of the ad. */
  public final void setExtras(@NonNull Bundle extras) {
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
  @NonNull
  public final Double getStarRating() {
    return this.starRating;
  }

  /** Returns the advertiser. */
  @NonNull
  public final String getAdvertiser() {
    return this.advertiser;
  }

  /** Returns the headline of an ad. */
  @NonNull
  public final String getHeadline() {
    return this.adTitle;
  }


  @NonNull
  public View getMediaView() {
    return mediaView;
  }

  /** Returns the body of the ad. */
  @NonNull
  public final String getBody() {
    return this.body;
  }

  /** Returns the extras of the ad. */
  @NonNull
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
