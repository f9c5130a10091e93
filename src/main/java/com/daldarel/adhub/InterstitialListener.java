package com.daldarel.adhub;

/**
 * Callback set of an app-facing ad: load result and the close of a shown ad.
 */
public interface InterstitialListener {
    void onLoaded();

    void onLoadFailed();

    /**
     * Like AdLoadListener, onShown marks the close of the shown ad.
     */
    void onShown();
}
