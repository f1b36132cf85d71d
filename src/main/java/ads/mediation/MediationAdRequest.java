/*
 * Request configuration that carries an i7.MediaAdapter beside the base request values.
 * participantId is marked @NonNull here, unlike in the banner, native, rewarded and unified
 * request types, yet it is still dropped by the base class. Every other value is read through the
 * inherited getters.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@pa.j_2
public class MediationAdRequest extends AdRequestConfiguration {


    /**
     * Set once in the constructor and never replaced; getMediaAdapter returns this same reference.
     */
    public final i7.MediaAdapter mediaAdapter;

    /**
     * Takes the same ten values as the other request types, with mediaAdapter inserted between
     * participantId and requestId.
     */
    public MediationAdRequest(@NonNull Context context,
                              @NonNull String adUnitId,
                              @NonNull Bundle serverParameters,
                              @NonNull Bundle customParameters,
                              boolean testMode,
                              @Nullable Location location,
                              int taggedForChildDirectedTreatment,
                              int forceLocationFree,
                              @NonNull String participantId,
                              @NonNull i7.MediaAdapter mediaAdapter,
                              @NonNull String requestId) {

        // The base class keeps the Location and not participantId.
        // mediaAdapter is kept only here.
        super(context, adUnitId, serverParameters, customParameters, testMode, location, taggedForChildDirectedTreatment,
                forceLocationFree, participantId, requestId);

        this.mediaAdapter = mediaAdapter;
    }


    /**
     * Returns the stored adapter reference unchanged; the object is not copied.
     */
    @NonNull
    public i7.MediaAdapter getMediaAdapter() {
        return this.mediaAdapter;
    }
}
