/*
 * Reward-ad events: the interstitial callbacks plus a notification that a reward was granted.
 */
package com.daldarel.adhub;

public interface RewardAdListener extends InterstitialListener {
    void onAdRewarded();
}
