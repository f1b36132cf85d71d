package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.n20;

import h.o0_2;
import h.q0_2;

@pa.j_2
public class UnifiedAdRequest extends AdRequestConfiguration {

    @q0_2
    public final n20 nativeAdMapper;

    public UnifiedAdRequest(Context context,
                            String adUnitId,
                            Bundle serverParameters,
                            Bundle customParameters,
                            boolean testMode,
                            @q0_2 Location location,
                            int taggedForChildDirectedTreatment,
                            int maxAdContentRating,
                            @q0_2 String participantId,
                            String requestId,
                            @q0_2 n20 nativeAdMapper) {
        // maxAdContentRating fills the base class's forceLocationFree slot, so getAdSizeFlags
        // returns it.
        super(context, adUnitId, serverParameters, customParameters, testMode, location, taggedForChildDirectedTreatment,
                maxAdContentRating, participantId, requestId);

        this.nativeAdMapper = nativeAdMapper;
    }

    @o0_2
    public a8.e_2 getNativeAdMapper() {
        // Returns n20.n applied to the stored mapper, which may be null.
        return n20.n(this.nativeAdMapper);
    }
}
