/*
 * Wraps an AdMob InterstitialAd as an AdDisplay: show forwards to its show, and isReady reports
 * isLoaded. NetworkAdapter builds one on each successful interstitial load.
 */
package com.daldarel.adhub.admob;

import com.google.android.gms.ads.InterstitialAd;
import com.daldarel.adhub.AdDisplay;

public class AdMobInterstitialAd implements AdDisplay {
    private InterstitialAd ad;

    public AdMobInterstitialAd(InterstitialAd ad) {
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
