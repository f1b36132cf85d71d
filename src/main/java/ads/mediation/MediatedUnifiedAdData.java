/*
 * Abstract holder for one mediated native ad's assets: text fields, views, icon and images, star
 * rating, price, a video controller, the underlying ad object and an extras Bundle. Each asset
 * lives in a public field that its setter writes and its getter returns unchanged, so direct field
 * writes and accessor calls see the same state. Tracking, cleanup and video-progress methods are
 * empty or return 0. Together with isVideo, setVideo, the media-view accessors, setAdChoicesView
 * and both aspect-ratio accessors, they are the only methods declared here that a subclass can
 * override; all other members are final.
 */
package ads.mediation;

import android.os.Bundle;
import android.view.View;

import ads.formats.CustomAdMapper;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * Same shape as MediatedAdData, plus videoController and nativeAd. The icon types differ, so the two
 * classes are not interchangeable.
 */
public abstract class MediatedUnifiedAdData {

    public String store;
    /**
     * Boxed Double, so it stays null until setStarRating; unboxing that null to a double throws
     * NullPointerException.
     */
    public Double starRating;
    /**
     * Null until setAdvertiser; read back through getAdvertiser.
     */
    public String advertiser;
    /**
     * The call to action of the ad.
     */
    public String callToAction ;
    /**
     * The ad's headline.
     */
    public String adTitle;
    /**
     * The ad's body.
     */
    public String body;
    /**
     * The media view.
     */
    public View mediaView;
    /**
     * The AdChoices view.
     */
    public View adChoicesView;
    /**
     * The app's price.
     */
    public String price;
    /**
     * The app's icon.
     */
    public CustomAdMapper.AdImage icon;
    /**
     * A list of the images being used by an ad.
     */
    public List images;
    /**
     * Defaults to false until setOverrideClickHandling changes it.
     */
    public boolean overrideClickHandling;
    /**
     * Defaults to false until setOverrideImageScaling changes it.
     */
    public boolean overrideImageScaling;
    /**
     * The video controller of the mediated native ad.
     */
    public i7.VideoController videoController;
    /**
     * The mediated ad object.
     */
    public Object nativeAd;
    /**
     * Extra information about the ad.
     */
    public Bundle extras = new Bundle();
    /**
     * Whether the ad contains video assets or not.
     */
    public boolean hasVideo;

  
    /**
     * Defaults to 0f until setMediaContentAspectRatio is called or a subclass overrides the
     * getter.
     */
    public float mediaContentAspectRatio;

    @NonNull
    public final CustomAdMapper.AdImage getIcon() {
        return this.icon;
    }

    /**
     * Reads hasVideo, which is false until setVideo(true); non-final, so a subclass may compute it
     * instead.
     */
    public boolean isVideo() {
        return this.hasVideo;
    }


    /**
     * Returns 0 in this class; a subclass with video content overrides it to report a real
     * duration.
     */
    public float getVideoDuration() {
        return 0;
    }


    /**
     * Returns 0 in this class, like getVideoDuration, unless a subclass overrides it.
     */
    public float getVideoProgress() {
        return 0;
    }


    /**
     * Empty in this class; non-final, so a subclass can release whatever resources it holds.
     */
    public void cleanUpResources() {

    }

    @NonNull
    public final String getStore() {
        return this.store;
    }


    @NonNull
    public final String getPrice() {
        return this.price;
    }

   
    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getImages.
     */
    public final void setImages(@NonNull List<CustomAdMapper.AdImage> images) {
        this.images = images;
    }

    
    @NonNull
    public final List<CustomAdMapper.AdImage> getImages() {
        // Returns the raw images field through an unchecked conversion; it is null until setImages
        // is called.
        return this.images;
    }


    public float getMediaContentAspectRatio() {
        return this.mediaContentAspectRatio;
    }


    @NonNull
    public final View getAdChoicesView() {
        return this.adChoicesView;
    }

  
    @NonNull
    public final String getCallToAction() {
        return this.callToAction;
    }

  
    @NonNull
    public final i7.VideoController getVideoController() {
        // Null until setVideoController runs, even though the getter is marked @NonNull.
        return this.videoController;
    }

   
    public final void setNativeAd(@NonNull Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    
    @NonNull
    public final Object getNativeAd() {
        // Returns whatever setNativeAd stored, typed only as Object; null before that call.
        return nativeAd;
    }

   
    /**
     * Replaces any earlier controller. getVideoController returns exactly this reference.
     */
    public final void setVideoController(@NonNull i7.VideoController videoController) {
        this.videoController = videoController;
    }


    /**
     * Empty in this class; subclasses override it to stop tracking a view.
     */
    public void untrackView(@NonNull View clickView) {

    }


    /**
     * Empty in this class; subclasses override it to start tracking a single view.
     */
    public void trackView(@NonNull View clickView) {

    }

   
    /**
     * Empty in this class; takes the container plus maps of clickable and non-clickable asset
     * views keyed by String.
     */
    public void trackViews(
            @NonNull View containerView,
            @NonNull Map<String, View> clickableAssetViews,
            @NonNull Map<String, View> nonClickableAssetViews) {

    }

  
    public final void setStarRating(@NonNull Double starRating) {
        this.starRating = starRating;
    }

   
    /**
     * Non-final, unlike most setters here, so a subclass can intercept the AdChoices view.
     */
    public void setAdChoicesView(@NonNull View adChoicesView) {
        this.adChoicesView = adChoicesView;
    }


    @NonNull
    public View getMediaView() {
        return mediaView;
    }

    /**
     * Non-final setter paired with the non-final getMediaView above.
     */
    public void setMediaView(@NonNull View mediaView) {
        this.mediaView = mediaView;
    }

 
    public final void setCallToAction(@NonNull String callToAction) {
        this.callToAction = callToAction;
    }

 
    public final void setStore(@NonNull String store) {
        this.store = store;
    }

  
    public final void setAdvertiser(@NonNull String advertiser) {
        this.advertiser = advertiser;
    }


    public final void setHeadline(@NonNull String headline) {
        this.adTitle = headline;
    }

    
    public final void setIcon(@NonNull CustomAdMapper.AdImage icon) {
        this.icon = icon;
    }

    public final void setBody(@NonNull String body) {
        this.body = body;
    }

   
    public final void setPrice(@NonNull String price) {
        this.price = price;
    }

    
    /**
     * Replaces the initial empty Bundle, so anything already put into the old Bundle is no longer
     * reachable through getExtras.
     */
    public final void setExtras(@NonNull Bundle extras) 
	{ this.extras = extras; }

   
    public final void setOverrideClickHandling(boolean overrideClick) 
	{ this.overrideClickHandling = overrideClick; }

    
    public final void setOverrideImageScaling(boolean overrideScaling) 
	{ this.overrideImageScaling = overrideScaling; }

    @NonNull
    public final Double getStarRating() 
	{ return this.starRating; }


    @NonNull
    public final String getAdvertiser() 
	{ return this.advertiser; }


    @NonNull
    public final String getHeadline() 
	{ return this.adTitle; }

  
    @NonNull
    public final String getBody() 
	{ return this.body; }


    @NonNull
    public final Bundle getExtras() 
	{ return this.extras; }

    
    public final boolean isOverrideClickHandling() 
	{ return this.overrideClickHandling; }


    public final boolean isOverrideImageScaling() 
	{ return this.overrideImageScaling; }

    
    /**
     * Non-final, so a subclass can react when the video flag changes.
     */
    public void setVideo(boolean hasVideo) 
	{ this.hasVideo = hasVideo; }

  
    public void setMediaContentAspectRatio(float mediaContentAspectRatio) 
	{ this.mediaContentAspectRatio = mediaContentAspectRatio; }

}
