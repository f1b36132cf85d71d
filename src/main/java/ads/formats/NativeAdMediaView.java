package ads.formats;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Deprecated view that stores an image scale type and media content.
 */
@Deprecated
public class NativeAdMediaView extends FrameLayout {

    /**
     * Both fields are only stored by the setters. Nothing in this class reads them.
     */
    public ImageView.ScaleType imageScaleType;
    public i7.MediaContent mediaContent;

    /**
     * Creates a {@link NativeAdMediaView} with the provided {@link Context}.
     */
    public NativeAdMediaView(@NonNull Context context) {
        // Every constructor only delegates to FrameLayout and sets no fields, so both fields start
        // null.
        super(context);
    }

    /**
     * Creates a {@link NativeAdMediaView} with the provided {@link Context} and {@link AttributeSet}.
     */
    public NativeAdMediaView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates a {@link NativeAdMediaView} with the provided {@link Context}, {@link AttributeSet}, and
     * default style attributes.
     */
    public NativeAdMediaView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates a {@link NativeAdMediaView} with the provided {@link Context}, {@link AttributeSet},
     * default style attributes, and default style resources.
     */
    @TargetApi(21)
    public NativeAdMediaView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument FrameLayout constructor exists only from API 21, hence the TargetApi.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The scale type is stored as given, without a null check or a redraw.
     */
    public void setImageScaleType(@NonNull ImageView.ScaleType scaleType) {
        this.imageScaleType = scaleType;
    }

    /**
     * Sets the media content.
     */
    public void setMediaContent(@NonNull i7.MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }
}
