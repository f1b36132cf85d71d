/*
 * Declares a close callback and a load callback that receives the ad unit string.
 */
package ads.mediation;

import androidx.annotation.NonNull;

public interface AdStateListener {

    void onAdClosed();

    void onAdLoaded(@NonNull String adUnit);
}
