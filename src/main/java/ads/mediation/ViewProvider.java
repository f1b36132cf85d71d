package ads.mediation;

import android.view.View;

import h.o0_2;

public interface ViewProvider {

    /**
     * The single accessor; implementers supply the View.
     */
    @o0_2
    View getView();
}
