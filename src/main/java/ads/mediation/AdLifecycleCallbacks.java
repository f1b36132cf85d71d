/*
 * Declares callbacks for an ad being opened, started, resumed and destroyed.
 */
package ads.mediation;

public interface AdLifecycleCallbacks {

    void onAdOpened();

    void onAdStarted();

    void onAdResumed();

    void onAdDestroyed();
}
