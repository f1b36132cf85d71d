package ads.mediation;

import androidx.annotation.NonNull;

public interface RewardedAdListener extends AdLifecycleCallbacks {

    void onAdFailedToLoad(@NonNull i7.b_2 adError);

    void onAdClosed();

    void onAdShown();

    /**
     * Deprecated. onAdFailedToLoad carries an i7.b_2 error instead.
     */
    @Deprecated
    void onAdError(@NonNull String message);

    void onUserEarnedReward(@NonNull e8.b_2 rewardItem);

}
