/*
 * Adds a load-failure callback carrying an i7.AdError to the shared lifecycle callbacks.
 */
package ads.mediation;

import androidx.annotation.NonNull;

public interface InterstitialAdListener extends AdLifecycleCallbacks {

    void onAdFailedToLoad(@NonNull i7.AdError error);
}
