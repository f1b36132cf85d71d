/*
 * Declares one callback that hands an implementer a non-null Android Context.
 */
package ads.mediation;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AppContextReceiver {


    void onContextAttached(@NonNull Context context);
}
