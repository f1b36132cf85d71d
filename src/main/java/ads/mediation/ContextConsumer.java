package ads.mediation;

import android.content.Context;

import h.o0_2;

public interface ContextConsumer {


    /**
     * Implementers receive the Context once it is ready.
     */
    void onContextReady(@o0_2 Context context);
}
