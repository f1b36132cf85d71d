/*
 * Native-ad request type that adds no fields or methods to AdRequestConfiguration, so it carries
 * exactly the base values under a separate type and is read through the inherited getters.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@pa.j_2
public class NativeAdRequest extends AdRequestConfiguration {

    /**
     * Same parameter list as BannerAdRequest and RewardedAdRequest; the adjacent Bundle, int and
     * String pairs would still compile if swapped, so callers must keep the order.
     */
    public NativeAdRequest(@NonNull Context context,
                           @NonNull String adUnitId,
                           @NonNull Bundle serverParameters,
                           @NonNull Bundle customParameters,
                           boolean testMode,
                           @Nullable Location location,
                           int taggedForChildDirectedTreatment,
                           int forceLocationFree,
                           @Nullable String participantId,
                           @NonNull String requestId) {
        // Passes every argument to AdRequestConfiguration unchanged. There the Location is kept
        // and participantId is not.
        super(context, adUnitId, serverParameters, customParameters, testMode, location, taggedForChildDirectedTreatment,
                forceLocationFree, participantId, requestId);
    }

}
