package ads.mediation;

import android.content.Context;

import h.o0_2;

public interface AdInitializer {

 
    /**
     * Implementers receive the Context to initialize with.
     */
    void initialize(@o0_2 Context context);
}
