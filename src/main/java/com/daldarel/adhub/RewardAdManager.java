/*
 * Keeps one reward ad preloaded for a placement and shows it only after the configured interval
 * has passed since the last show. A Fetcher follows one load and its retries through the single
 * AdLoader, and each new Fetcher replaces the loader's listener with its own. After an ad is
 * shown, a fresh Fetcher preloads the next one. checkReady and show also restart loading when
 * nothing is loaded and the current Fetcher allows it.
 */
package com.daldarel.adhub;

public class RewardAdManager {
    private long lastShowTime;

    private class Fetcher {
        private boolean loaded;
        /**
         * Starts at 0, so the first failure is reported straight away with no retry; the count
         * then drops to -1, which makes canFetch true.
         */
        int retryCount=0;

        public boolean canFetch() {
            // A fresh fetcher may replace this one once it has loaded or has used up its retries;
            // while its load is still running, reloading is refused.
            return (loaded || retryCount < 0);
        }

        public void startFetch() {

            // requestFetch only posts the load, and the listener is read when each callback fires,
            // so setting it right after this call still catches every callback.
            loader.requestFetch(request);
            loader.setListener(new RewardAdListener() {
                @Override
                public void onAdRewarded() {
                    if (listener != null) {
                        listener.onAdRewarded();
                    }
                }

                @Override
                public void onLoaded() {
                    loaded=true;
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }

                @Override
                public void onLoadFailed() {
                    if (retryCount > 0) {
                        loader.requestFetch(request);
                    } else if (listener != null) {
                        listener.onLoadFailed();
                        AdLogger.log("AdHub", "after retry 3 times,fail finally");

                    }
                    // Decremented on every failure, including the final one, which makes canFetch
                    // true once the count drops below zero.
                    retryCount--;

                }
                @Override
                public void onShown() {
                    if (listener != null) {
                        listener.onShown();
                    }
                    // preload the next ad once this one has been shown
                    fetcher = new Fetcher();
                    fetcher.startFetch();
                }
            });
        }
    }

    private Fetcher fetcher;
    private final AdRequest request = new AdRequest();
    private AdLoader loader;

    public RewardAdManager(String placementId, String adPlacement, RewardAdListener listener) {
        // The constructor's placementId goes into sourceTag and adPlacement into placementId.
        request.sourceTag = placementId;
        request.placementId =adPlacement;
        loader = new AdLoader();
        fetcher = new Fetcher();
        fetcher.startFetch();
        this.listener =  listener;
    }

    private void reloadFetcher() {
        if (fetcher.canFetch()) {
            fetcher = new Fetcher();
            fetcher.startFetch();
        } else {
            AdLogger.log("AdHub", "fetcher reward is loading");
        }
    }

    public boolean checkReady() {
        // Reflects only the current Fetcher; after a show, the new Fetcher reads false until its
        // own load succeeds.
        boolean isReady = fetcher.loaded;
        if (!isReady) {
           // A false answer also starts a new load, if the current Fetcher allows one.
           reloadFetcher();
        }
        return isReady;
    }

    private RewardAdListener listener;

    public boolean show() {

        boolean success = false;

        if (!fetcher.loaded) {
            reloadFetcher();
            AdLogger.log("AdHub", "fetcher reward ad not loaded ,can not show");
        } else if (!isIntervalElapsed()) {
            AdLogger.log("AdHub", "reward fetcher it is not the right time to show ad, last request time: " + lastShowTime +
                            "\nset interval is " + AdHub.getInstance().getAdVideoInterval());
        } else {
            success = true;
            loader.show();
            // Recorded only when a show goes ahead. With an interval of 30000 ms, a show at time t
            // blocks another at t+20000, and the next one can go ahead once more than 30000 ms
            // have passed.
            lastShowTime = System.currentTimeMillis();
        }
        return success;
    }

    public boolean isIntervalElapsed() {
        // Strictly greater. lastShowTime starts at 0, so the first show passes for any interval
        // smaller than the current epoch time in milliseconds.
        return System.currentTimeMillis() - lastShowTime > AdHub.getInstance().getAdVideoInterval();
    }

}
