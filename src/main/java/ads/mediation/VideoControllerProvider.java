package ads.mediation;

import ads.client.VideoControllerHandle;

public interface VideoControllerProvider {


    /**
     * The single accessor; implementers supply the VideoControllerHandle instance.
     */
    VideoControllerHandle getVideoController();
}
