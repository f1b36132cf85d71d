package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import h.o0_2;
import h.q0_2;

@pa.j_2
public class RewardedAdRequest extends AdRequestConfiguration {

    public RewardedAdRequest(@o0_2 Context context,
                             @o0_2 String adUnitId,
                             @o0_2 Bundle serverParameters,
                             @o0_2 Bundle customParameters,
                             boolean testMode,
                             @q0_2 Location location,
                             int taggedForChildDirectedTreatment,
                             int forceLocationFree,
                             @q0_2 String participantId,
                             @o0_2 String requestId) {
        // Passes every argument to AdRequestConfiguration unchanged. There the Location is kept
        // and participantId is not.
        super(context, adUnitId, serverParameters, customParameters, testMode, location,
                taggedForChildDirectedTreatment, forceLocationFree, participantId, requestId);
    }
}
