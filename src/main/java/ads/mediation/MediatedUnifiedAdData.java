package ads.mediation;

import android.os.Bundle;
import android.view.View;

import ads.formats.CustomAdMapper;

import h.o0_2;

import java.util.List;
import java.util.Map;

/**
 * Same shape as MediatedAdData, plus mapper and nativeAd. The icon types differ, so the two
 * classes are not interchangeable.
 */
public abstract class MediatedUnifiedAdData {

    public String store;
    public Double starRating;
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
     * Both flags default to false until set.
     */
    public boolean overrideClickHandling;
    public boolean overrideImageScaling;
    /**
     * The wrapper mapper for the mediated native ad.
     */
    public i7.b0_2 mapper;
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
     * Stays 0 until set.
     */
    public float mediaContentAspectRatio;

    @o0_2
    public final CustomAdMapper.AdImage getIcon() {
        return this.icon;
    }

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

    @o0_2
    public final String getStore() {
        return this.store;
    }


    @o0_2
    public final String getPrice() {
        return this.price;
    }

   
    /**
     * Stores the caller's list itself in a raw List field, so later changes show through
     * getImages.
     */
    public final void setImages(@o0_2 List<CustomAdMapper.AdImage> images) {
        this.images = images;
    }

    
    @o0_2
    public final List<CustomAdMapper.AdImage> getImages() {
        return this.images;
    }


    public float getMediaContentAspectRatio() {
        return this.mediaContentAspectRatio;
    }


    @o0_2
    public final View getAdChoicesView() {
        return this.adChoicesView;
    }

  
    @o0_2
    public final String getCallToAction() {
        return this.callToAction;
    }

  
    @o0_2
    public final i7.b0_2 getMapper() {
        return this.mapper;
    }

   
    /**
     * Kept as a plain Object, so callers must cast back to the type they stored.
     */
    public final void setNativeAd(@o0_2 Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    
    @o0_2
    public final Object getNativeAd() {
        return nativeAd;
    }

   
    /**
     * Replaces any earlier mapper. getMapper returns exactly this reference.
     */
    public final void setMapper(@o0_2 i7.b0_2 mapper) {
        this.mapper = mapper;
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

  
    public final void setStarRating(@o0_2 Double starRating) {
        this.starRating = starRating;
    }

   
    public void setAdChoicesView(@o0_2 View adChoicesView) {
        this.adChoicesView = adChoicesView;
    }


    @o0_2
    public View getMediaView() {
        return mediaView;
    }

    public void setMediaView(@o0_2 View mediaView) {
        this.mediaView = mediaView;
    }

 
    public final void setCallToAction(@o0_2 String callToAction) {
        this.callToAction = callToAction;
    }

 
    public final void setStore(@o0_2 String store) {
        this.store = store;
    }

  
    public final void setAdvertiser(@o0_2 String advertiser) {
        this.advertiser = advertiser;
    }


    /**
     * The headline is stored in adTitle, and getHeadline reads it back from there.
     */
    public final void setHeadline(@o0_2 String headline) {
        this.adTitle = headline;
    }

    
    public final void setIcon(@o0_2 CustomAdMapper.AdImage icon) {
        this.icon = icon;
    }

    public final void setBody(@o0_2 String body) {
        this.body = body;
    }

   
    public final void setPrice(@o0_2 String price) {
        this.price = price;
    }

    
    /**
     * Replaces the Bundle instance rather than merging into the default empty one.
     */
    public final void setExtras(@o0_2 Bundle extras) 
	{ this.extras = extras; }

   
    public final void setOverrideClickHandling(boolean overrideClick) 
	{ this.overrideClickHandling = overrideClick; }

    
    public final void setOverrideImageScaling(boolean overrideScaling) 
	{ this.overrideImageScaling = overrideScaling; }

    @o0_2
    public final Double getStarRating() 
	{ return this.starRating; }


    @o0_2
    public final String getAdvertiser() 
	{ return this.advertiser; }


    @o0_2
    public final String getHeadline() 
	{ return this.adTitle; }

  
    @o0_2
    public final String getBody() 
	{ return this.body; }


    @o0_2
    public final Bundle getExtras() 
	{ return this.extras; }

    
    public final boolean isOverrideClickHandling() 
	{ return this.overrideClickHandling; }


    public final boolean isOverrideImageScaling() 
	{ return this.overrideImageScaling; }

    
    public void setVideo(boolean hasVideo) 
	{ this.hasVideo = hasVideo; }

  
    public void setMediaContentAspectRatio(float mediaContentAspectRatio) 
	{ this.mediaContentAspectRatio = mediaContentAspectRatio; }

}
