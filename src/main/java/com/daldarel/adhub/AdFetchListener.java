/*
 * Load callbacks, plus one extra notification when a reward is granted.
 */
package com.daldarel.adhub;

public interface AdFetchListener extends AdLoadListener {
    public void onAdRewarded();
}
