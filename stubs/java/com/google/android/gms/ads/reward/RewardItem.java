/*
 * Stand-in for the AdMob SDK (not served by any registry here): the reward handed to onRewarded;
 * the project reads none of its members.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
