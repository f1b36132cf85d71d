package ads.mediation;

import android.content.Context;

import h.o0_2;

public interface AppContextReceiver {


    /**
     * Implementers receive the Context once it is attached.
     */
    void onContextAttached(@o0_2 Context context);
}
