/*
 * Adds an ad-shown callback to the shared opened, started, resumed and destroyed callbacks.
 */
package ads.mediation;

public interface AdShownListener extends AdLifecycleCallbacks {

    void onAdShown();
}
