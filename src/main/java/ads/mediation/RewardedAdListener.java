/*
 * Rewarded-ad callbacks: load failure, close, shown, a deprecated message error, and a reward
 * event carrying an e8.RewardItem.
 */
package ads.mediation;

import androidx.annotation.NonNull;

public interface RewardedAdListener extends AdLifecycleCallbacks {

    void onAdFailedToLoad(@NonNull i7.AdError adError);

    void onAdClosed();

    void onAdShown();

    /**
     * Deprecated. onAdFailedToLoad carries an i7.AdError error instead.
     */
    @Deprecated
    void onAdError(@NonNull String message);

    void onUserEarnedReward(@NonNull e8.RewardItem rewardItem);

}
