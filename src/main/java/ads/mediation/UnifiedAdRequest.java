/*
 * Request configuration for unified native ads that keeps optional n20 native options beside the
 * base values. Its public accessor converts those options to a8.NativeAdOptions on each call
 * rather than storing the converted form. The max-ad-content-rating value is stored in the base
 * forceLocationFree slot.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.n20;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@pa.j_2
public class UnifiedAdRequest extends AdRequestConfiguration {

    /**
     * Null when the caller passes no options; getNativeAdOptions still hands that null to n20.n.
     */
    @Nullable
    public final n20 nativeAdOptions;

    public UnifiedAdRequest(Context context,
                            String adUnitId,
                            Bundle serverParameters,
                            Bundle customParameters,
                            boolean testMode,
                            @Nullable Location location,
                            int taggedForChildDirectedTreatment,
                            int maxAdContentRating,
                            @Nullable String participantId,
                            String requestId,
                            @Nullable n20 nativeAdOptions) {
        // maxAdContentRating fills the base class's forceLocationFree slot, so getForceLocationFree
        // returns it.
        super(context, adUnitId, serverParameters, customParameters, testMode, location, taggedForChildDirectedTreatment,
                maxAdContentRating, participantId, requestId);

        this.nativeAdOptions = nativeAdOptions;
    }

    /**
     * Converts on every call, so two calls may return different objects for the same stored
     * options.
     */
    @NonNull
    public a8.NativeAdOptions getNativeAdOptions() {
        // Returns n20.n applied to the stored options, which may be null.
        return n20.n(this.nativeAdOptions);
    }
}
