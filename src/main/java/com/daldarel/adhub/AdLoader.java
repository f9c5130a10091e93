/*
 * Runs reward-ad loads through the hub's ad chain, keeps the loaded AdDisplay and passes each
 * chain callback on to whichever RewardAdListener is set when that callback fires. requestFetch
 * posts the load to the main handler; show and isReady pass the stored display to AdUtils, which
 * calls it on the main thread.
 */
package com.daldarel.adhub;

public class AdLoader implements AdDisplay{
    private RewardAdListener listener;
    /**
     * Volatile because the chain's callbacks write it while show and isReady read it from the
     * caller's thread.
     */
    private volatile AdDisplay ad;

    private void fetchAd(AdRequest request) {
        // Cleared first, so until this load succeeds isReady answers false and show does nothing.
        ad=null;
        AdHub.getInstance().getAdChain().loadRewardAd(request, new AdFetchListener() {
            @Override
            public void onLoadFailed() {
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }

            @Override
            public void onLoaded(AdDisplay display) {
                ad = display;
                if (listener != null)  {
                    listener.onLoaded();
                }
            }
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onShown();
                }
            }

            @Override
            public void onAdRewarded() {
                if (listener != null) {
                    listener.onAdRewarded();
                }
            }
        });
    }

    @Override
    public void show() {

        AdUtils.showOnMainThread(ad);

    }


    public void requestFetch(final AdRequest request) {
        AdHub.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fetchAd(request);
            }
        });
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isReady() {
        return AdUtils.isReadyBlocking(ad);
    }

}
