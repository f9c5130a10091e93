/*
 * Adapts an f instance to AdDisplay: show calls its c(), and isReady returns its b().
 * NetworkProvider creates one for each successful load.
 */
package com.daldarel.adhub.facebook;

import com.facebook.ads.f;
import com.daldarel.adhub.AdDisplay;

public class FacebookInterstitialAd implements AdDisplay {
    private f ad;

    public FacebookInterstitialAd(f ad) {
        this.ad = ad;
    }

    @Override
    public void show() {
        ad.c();
    }

    @Override
    public boolean isReady() {
        return ad.b();
    }
}
