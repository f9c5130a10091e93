package com.daldarel.adhub;

import android.content.Context;

/**
 * One link of the network chain. A link that cannot serve a request hands the same request and
 * listener to nextNetwork; the last link reports onLoadFailed.
 */
public abstract class AdNetwork {
    protected final Context context;
    /**
     * Null for the last link; only AdHub.init sets it.
     */
    protected AdNetwork nextNetwork;

    public AdNetwork(Context context) {
        this.context = context;
    }

    public abstract void loadAd(AdRequest request, AdLoadListener listener);

    /**
     * Rewarded loads go through the same chain links.
     */
    public abstract void loadRewardAd(AdRequest request, AdFetchListener listener);
}
