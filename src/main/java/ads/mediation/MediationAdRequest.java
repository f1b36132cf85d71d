package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import h.o0_2;
import h.q0_2;

@pa.j_2
public class MediationAdRequest extends AdRequestConfiguration {


    /**
     * The only field this class adds. It is set once and kept by reference.
     */
    public final i7.i_2 mediaAdapter;

    public MediationAdRequest(@o0_2 Context context,
                              @o0_2 String adUnitId,
                              @o0_2 Bundle serverParameters,
                              @o0_2 Bundle customParameters,
                              boolean testMode,
                              @q0_2 Location location,
                              int taggedForChildDirectedTreatment,
                              int forceLocationFree,
                              @o0_2 String participantId,
                              @o0_2 i7.i_2 mediaAdapter,
                              @o0_2 String requestId) {

        // The base class keeps the Location and not participantId.
        // mediaAdapter is kept only here.
        super(context, adUnitId, serverParameters, customParameters, testMode, location, taggedForChildDirectedTreatment,
                forceLocationFree, participantId, requestId);

        this.mediaAdapter = mediaAdapter;
    }


    @o0_2
    public i7.i_2 getMediaAdapter() {
        return this.mediaAdapter;
    }
}
