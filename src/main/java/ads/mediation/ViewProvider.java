/*
 * Declares one accessor that returns a non-null Android View.
 */
package ads.mediation;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewProvider {

    @NonNull
    View getView();
}
