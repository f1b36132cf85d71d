/*
 * Declares one callback that receives a non-null Android Context when invoked.
 */
package ads.mediation;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ContextConsumer {


    void onContextReady(@NonNull Context context);
}
