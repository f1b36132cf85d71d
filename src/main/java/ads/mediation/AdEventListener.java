/*
 * Declares callbacks for ad load, open, close, error, click and impression events.
 */
package ads.mediation;

public interface AdEventListener extends AdLifecycleCallbacks {

    void onAdLoaded();

    void onAdOpened2();

    void onAdClosed();

    void onAdError();

    void onAdClicked();

    void onAdImpression();
}
