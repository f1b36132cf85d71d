package ads.mediation;

import ads.client.v2_2;

public interface VideoControllerProvider {


    /**
     * The single accessor; implementers supply the v2_2 instance.
     */
    v2_2 getVideoController();
}
