/*
 * Declares one initialize method taking a non-null Context, the same shape as AdInitializer.
 */
package ads.mediation;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ContextInitializer {


    void initialize(@NonNull Context context);
}
