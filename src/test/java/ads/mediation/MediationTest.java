/*
 * A Robolectric test that the mediation request and ad-data types are plain holders.
 * MediationAdRequest must return each constructor argument from the matching getter.
 * UnifiedAdRequest must supply native ad options. The abstract-style data classes must return
 * whatever their setters were given. The assertions use the same objects as the inputs, so
 * assertSame checks that nothing is copied or replaced.
 */
package ads.mediation;

import static org.junit.Assert.*;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import i7.MediaAdapter;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    @Test
    public void requestsAndAdDataGiveBackWhatTheyWereGiven() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle server = new Bundle(), custom = new Bundle();
        MediaAdapter adapter = new MediaAdapter();
        Location location = new Location("gps");
        // The arguments are, in order: context, ad unit id, server bundle, custom bundle, test
        // mode, location, child-directed value 1, force-location-free value 0, "agent", media
        // adapter and request id. The "agent" value is not checked here.
        MediationAdRequest request = new MediationAdRequest(context, "unit", server, custom, true, location, 1, 0, "agent", adapter, "id");
        assertSame(context, request.getContext());
        assertEquals("unit", request.getAdUnitId());
        assertSame(server, request.getServerParameters());
        assertSame(custom, request.getCustomParameters());
        assertTrue(request.isTestMode());
        assertEquals(1, request.getTaggedForChildDirectedTreatment());
        assertEquals(0, request.getForceLocationFree());
        assertSame(location, request.getLocation());
        assertEquals("id", request.getRequestId());
        assertSame(adapter, request.getMediaAdapter());
        // Even with a null location and several other null arguments, getNativeAdOptions still
        // returns an object.
        assertNotNull(new UnifiedAdRequest(context, "unit", server, custom, false, null, -1, 2, null, "id", null).getNativeAdOptions());

        View media = new View(context);
        // An empty anonymous subclass is enough, because all the setters and getters used below
        // come from the base class.
        MediatedAdData data = new MediatedAdData() {};
        data.setHeadline("headline");
        data.setBody("body");
        data.setStarRating(4.5);
        data.setMediaView(media);
        data.setImages(Collections.emptyList());
        assertEquals("headline", data.getHeadline());
        assertEquals("body", data.getBody());
        // A delta of 0 requires 4.5 to come back exactly.
        assertEquals(4.5, data.getStarRating(), 0);
        assertSame(media, data.getMediaView());
        assertTrue(data.getImages().isEmpty());
        MediatedUnifiedAdData unified = new MediatedUnifiedAdData() {};
        unified.setCallToAction("install");
        unified.setNativeAd(media);
        unified.setVideo(true);
        assertEquals("install", unified.getCallToAction());
        assertSame(media, unified.getNativeAd());
        assertTrue(unified.isVideo());
    }
}
