/*
 * Wraps the AdMob RewardedVideoAd as an AdDisplay, forwarding show and reporting isLoaded as
 * readiness. NetworkAdapter builds one each time its shared reward instance loads.
 */
package com.daldarel.adhub.admob;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.daldarel.adhub.AdDisplay;

public class AdMobRewardVideoAd implements AdDisplay {
    private RewardedVideoAd ad;

    public AdMobRewardVideoAd(RewardedVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void show() {
        ad.show();
    }

    @Override
    public boolean isReady() {
        return ad.isLoaded();
    }
}
