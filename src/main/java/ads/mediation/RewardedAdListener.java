package ads.mediation;

import h.o0_2;

public interface RewardedAdListener extends AdLifecycleCallbacks {

    void onAdFailedToLoad(@o0_2 i7.b_2 adError);

    void onAdClosed();

    void onAdShown();

    /**
     * Deprecated. onAdFailedToLoad carries an i7.b_2 error instead.
     */
    @Deprecated
    void onAdError(@o0_2 String message);

    void onUserEarnedReward(@o0_2 e8.b_2 rewardItem);

}
