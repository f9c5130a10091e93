package com.daldarel.adhub;

/**
 * A loaded ad of any network, as the chain hands it to its caller.
 */
public interface AdDisplay {
    /**
     * Opens the ad; the listener's onShown follows when it is closed.
     */
    void show();

    boolean isReady();
}
