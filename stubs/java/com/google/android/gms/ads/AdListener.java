/*
 * Stand-in for the AdMob SDK (not served by any registry here): the AdListener class that
 * NetworkAdapter extends. Only the callbacks the project overrides; each does nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
