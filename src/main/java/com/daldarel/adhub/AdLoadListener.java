package com.daldarel.adhub;

/**
 * Load events of one request through the network chain; onShown fires when the shown ad is closed.
 */
public interface AdLoadListener {
    void onLoaded(AdDisplay display);

    void onLoadFailed();

    /**
     * Fires when the shown ad closes, not when it appears.
     */
    void onShown();
}
