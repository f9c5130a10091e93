/*
 * Stand-in for the AdMob SDK (not served by any registry here): an interstitial that loads when
 * its ad unit id is well formed (ca-app-pub-<digits>/<digits>) and otherwise fails with
 * ERROR_CODE_INVALID_REQUEST. show() of a loaded ad opens and closes it, as a user who closes it.
 * Every callback comes on the main looper, as the SDK's do.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class InterstitialAd {
    private final Handler handler;
    private AdListener adListener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(final AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("Ads", "interstitial load " + adUnitId + ", test devices " + request.testDevices);
                // Unlike AdMob, which fetches an ad over the network, this stub decides from the
                // ad unit id's form alone.
                if (MobileAds.isAdUnitId(adUnitId)) {
                    loaded = true;
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
