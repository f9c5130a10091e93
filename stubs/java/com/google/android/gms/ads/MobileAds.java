/*
 * Stand-in for the AdMob SDK (not served by any registry here): hands out the rewarded video ad,
 * and holds the ad unit id check that the stand-in loads share.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }

    /**
     * AdMob's MobileAds has no such method.
     */
    public static boolean isAdUnitId(String adUnitId) {
        return adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
    }
}
