/*
 * Loads AdMob interstitial and rewarded video ads as one link in a chain of AdNetwork instances.
 * Each load first resolves an ad unit ID, either from the request or from AdHub defaults. If no ID
 * is found, the SDK reports a load failure, or a reward video is already in progress, the same
 * request and listener pass to nextNetwork; this adapter reports onLoadFailed only when there is
 * no nextNetwork. Successful loads reach the listener wrapped as AdDisplay objects, and a closed
 * ad is reported as onShown. Reward video loads share one SDK instance whose progress is tracked
 * in state.
 */
package com.daldarel.adhub.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.daldarel.adhub.AdFetchListener;
import com.daldarel.adhub.AdHub;
import com.daldarel.adhub.AdLoadListener;
import com.daldarel.adhub.AdLogger;
import com.daldarel.adhub.AdNetwork;

import java.util.HashMap;
import java.util.Map;

public class NetworkAdapter extends AdNetwork {
    private Map<String, NativeAppInstallAd> appInstallAds = new HashMap<>();
    private Map<String, NativeContentAd> contentAds = new HashMap<>();
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Hashed ANDROID_ID from DeviceIdHelper, computed once per adapter. It is null when the
     * setting is empty, and buildAdRequest then skips it.
     */
    private final String testDeviceId;

    /**
     * Reward video states held in state. LOADING, LOADED and SHOWING block a new reward load,
     * while CLOSED, FAILED and the initial IDLE allow one.
     */
    private static int STATE_LOADING = 0;
    private static int STATE_LOADED = 1;
    private static int STATE_SHOWING = 2;
    private static int STATE_CLOSED = 3;
    private static int STATE_IDLE = 5;
    private static int STATE_FAILED = 6;

    /**
     * Starts IDLE so the first loadRewardAd proceeds. On success the value moves from IDLE (5) to
     * LOADING (0), LOADED (1), SHOWING (2) and then CLOSED (3), after which a reload is accepted
     * again.
     */
    private int state = STATE_IDLE;

    public NetworkAdapter(Context context) {
        super(context);
        testDeviceId = DeviceIdHelper.getDeviceId(context);
    }


    /**
     * Returns the request's placementId when it is set. Otherwise type 1 maps to AdHub's
     * interstitial ID, type 2 to its reward video ID, and any other type gives null. Example: a
     * null request with type 2 yields getRewardVideoId(); if that is also null, the caller takes
     * the fallback path.
     */
    private String resolveAdUnitId(com.daldarel.adhub.AdRequest request, int type) {
        String adUnitId = null;
        if (request != null && request.placementId != null) {
            adUnitId = request.placementId;
        } else {
            // 未传入时使用默认配置的ID
            switch (type) {
                case 1: // 插屏
                    adUnitId = AdHub.getInstance().getInterstitialId();
                    break;
                case 2: // 激励视频
                    adUnitId = AdHub.getInstance().getRewardVideoId();
                    break;
            }
        }
        AdLogger.log("AdHub", "type: " + type + ",parsed admod adUnit is: " + adUnitId);
        return adUnitId;
    }

    /**
     * With isTestMode() true, the hashed device ID and the emulator are also marked as test
     * devices.
     */
    private AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (AdHub.appId != null) {
            builder.addTestDevice(AdHub.appId);
        }
        if (AdHub.getInstance().isTestMode()) {
            if (testDeviceId != null) {
                builder.addTestDevice(testDeviceId);
            }
            builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        }
        return builder.build();
    }

    @Override
    public void loadAd(final com.daldarel.adhub.AdRequest request, final AdLoadListener listener) {
        // Type 1 selects the default interstitial ID when the request carries no placementId.
        final String adUnitId = resolveAdUnitId(request, 1);
        // Without an ID AdMob cannot serve this request, so the request moves on down the chain
        // unchanged.
        if (adUnitId == null) {
            if (nextNetwork != null) {
                nextNetwork.loadAd(request, listener);
            } else {
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        } else {
            // A fresh InterstitialAd is created for each call. The listener closes over it so that
            // onAdLoaded can wrap this exact instance.
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdListener(new AdListener() {

                // On a load failure the same request and listener go to the next network, so that
                // link answers the caller's listener instead of this one.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdLogger.log("AdHub", "AdMobNetwork interstitial ad load fail,error code : " + errorCode);
                    if (nextNetwork != null) {
                        nextNetwork.loadAd(request, listener);
                    } else {
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                    }
                }

                // The listener sees the ad closing as onShown. Nothing is reported to it when the
                // ad opens.
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (listener != null) {
                        listener.onShown();
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    // Delivers the ad wrapped as AdMobInterstitialAd. With a null listener nothing
                    // holds on to the loaded ad.
                    AdLogger.log("AdHub", "AdMobNetwork interstitial ad load success");
                    if (listener != null) {
                        AdMobInterstitialAd displayAd = new AdMobInterstitialAd(interstitialAd);
                        listener.onLoaded(displayAd);
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
            // The ad unit ID is set before loadAd, as the AdMob interstitial requires.
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.loadAd(buildAdRequest());
        }
    }

    @Override
    public void loadRewardAd(final com.daldarel.adhub.AdRequest request, final AdFetchListener listener) {
        // Type 2 selects the default reward video ID.
        String adUnitId = resolveAdUnitId(request, 2);
        if (adUnitId == null) {
            if (nextNetwork != null) {
                nextNetwork.loadRewardAd(request, listener);
            } else {
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        } else {
            // The instance is obtained lazily and then kept. Every reward load reuses it, and its
            // listener is replaced on each accepted request.
            if (rewardedVideoAd == null) {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            }
            // Only one reward video may be in flight. A request arriving while another is loading,
            // loaded or showing goes to the next network, leaving the current one undisturbed.
            // Example: two calls in a row leave the first loading (state 0) and send the second
            // down the chain.
            if (state == STATE_LOADING || state == STATE_LOADED || state == STATE_SHOWING) {
                AdLogger.log("AdHub", "AdMobNetwork: The reward video is loading or loaded but not shown or is showing, can not reload");
                if (nextNetwork != null) {
                    nextNetwork.loadRewardAd(request, listener);
                } else {
                    if (listener != null) {
                        listener.onLoadFailed();
                    }
                }
            } else {
                // A new listener is installed for each accepted request, so callbacks go to the
                // newest caller's listener.
                rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        if (listener != null) {
                            listener.onAdRewarded();
                        }
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {

                    }

                    // CLOSED lets the next reward load proceed, and the close is reported as
                    // onShown.
                    @Override
                    public void onRewardedVideoAdClosed() {
                        state = STATE_CLOSED;
                        if (listener != null) {
                            listener.onShown();
                        }
                    }

                    // FAILED also lets a later load proceed, and then the request falls back down
                    // the chain.
                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        state = STATE_FAILED;
                        AdLogger.log("AdHub", "AdMobNetwork fail to load reward video ad,error code: " + errorCode);
                        if (nextNetwork != null) {
                            nextNetwork.loadRewardAd(request, listener);
                        } else {
                            if (listener != null) {
                                listener.onLoadFailed();
                            }
                        }
                    }

                    // Wraps the shared instance. The LOADED state keeps further requests away
                    // until the ad is shown and closed.
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        state = STATE_LOADED;
                        AdLogger.log("AdHub", "AdMobNetwork  reward video ad load success");
                        if (listener != null) {
                            AdMobRewardVideoAd displayAd = new AdMobRewardVideoAd(rewardedVideoAd);
                            listener.onLoaded(displayAd);
                        }
                    }

                    // SHOWING keeps reloads blocked until the close callback moves the state to
                    // CLOSED.
                    @Override
                    public void onRewardedVideoAdOpened() {
                        state = STATE_SHOWING;
                    }

                    @Override
                    public void onRewardedVideoStarted() {

                    }

                    @Override
                    public void onRewardedVideoCompleted() {

                    }
                });

                // The state is set before loadAd so that a call arriving during the load is turned
                // away by the check above.
                state = STATE_LOADING;
                rewardedVideoAd.loadAd(adUnitId, buildAdRequest());
            }
        }
    }
}
