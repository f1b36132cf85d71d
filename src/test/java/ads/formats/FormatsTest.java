/*
 * Robolectric tests for the native-ad format classes. One test checks that each builder setter
 * comes back unchanged from its getter. The other test makes a DisabledAdFrameLayout without
 * running its constructor, then checks that the constructor and every overridden method throw
 * NullPointerException. It also checks that the media view stores the scale type and content it is
 * given.
 */
package ads.formats;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageView;
import i7.VideoOptions;
import i7.MediaContent;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class FormatsTest {
    @Test
    public void buildersGiveOptionsHoldingWhatWasSet() {
        VideoOptions video = new VideoOptions();
        NativeAdOptions options = new NativeAdOptions.NativeAdOptionsBuilder().setMediaAspectRatio(3).setImageOrientation(2)
                .setAdChoicesPlacement(2).setStartMuted(true).setReturnUrlsForImageAssets(true)
                .setRequestMultipleImages(true).setVideoOptions(video).build();
        assertEquals(3, options.getMediaAspectRatio());
        assertEquals(2, options.getImageOrientation());
        assertEquals(2, options.getAdChoicesPlacement());
        assertTrue(options.getStartMuted() && options.getReturnUrlsForImageAssets() && options.getRequestMultipleImages());
        assertSame(video, options.getVideoOptions());
        AdManagerAdViewOptions manager = new AdManagerAdViewOptions.AdManagerAdViewOptionsBuilder().setManualImpressionsEnabled(true).build();
        assertTrue(manager.getManualImpressionsEnabled());
        // No delayed banner listener was set on this builder, so its getter returns null.
        assertNull(manager.getDelayedBannerAdListener());
    }

    @Test
    public void disabledLayoutRefusesCallsAndMediaViewKeepsItsContent() throws Exception {
        View child = new View(RuntimeEnvironment.getApplication());
        // theUnsafe is a private static field, so it needs setAccessible before get(null) can read
        // it.
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // Its constructor refuses too, so the instance is made without it.
        DisabledAdFrameLayout disabled = (DisabledAdFrameLayout) ((Unsafe) unsafe.get(null)).allocateInstance(DisabledAdFrameLayout.class);
        // Every entry, the constructor included, must throw NullPointerException. fail() raises an
        // AssertionError, which this catch does not take, so any call that returns normally fails
        // the test.
        for (Runnable call : new Runnable[] {DisabledAdFrameLayout::new, () -> disabled.addView(child, 0, null), () -> disabled.bringChildToFront(child),
                () -> disabled.dispatchTouchEvent(null), () -> disabled.onVisibilityChanged(child, 0),
                disabled::removeAllViews, () -> disabled.removeView(child)}) {
            try {
                call.run();
                fail();
            } catch (NullPointerException expected) {
            }
        }
        NativeAdMediaView media = new NativeAdMediaView(RuntimeEnvironment.getApplication());
        MediaContent content = new MediaContent();
        media.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        media.setMediaContent(content);
        // The fields are read directly, so the setters must store the values themselves and not
        // only pass them on.
        assertEquals(ImageView.ScaleType.CENTER_CROP, media.imageScaleType);
        assertSame(content, media.mediaContent);
    }
}
