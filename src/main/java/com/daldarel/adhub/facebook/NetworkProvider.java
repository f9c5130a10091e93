/*
 * Loads interstitial ads through Facebook's ad library as one link of the AdNetwork chain, and
 * forwards every reward video request unchanged to the next link. The placement ID comes from the
 * request's sourceTag, or else from AdHub's Facebook interstitial default. A missing ID or a load
 * error passes the same request and listener to nextNetwork; onLoadFailed is sent only when there
 * is no next network. A success arrives wrapped as FacebookInterstitialAd, and a close is reported
 * as onShown.
 */
package com.daldarel.adhub.facebook;

import android.content.Context;

import com.facebook.ads.f;
import com.facebook.ads.h;
import com.facebook.ads.i;
import com.daldarel.adhub.AdFetchListener;
import com.daldarel.adhub.AdHub;
import com.daldarel.adhub.AdLoadListener;
import com.daldarel.adhub.AdLogger;
import com.daldarel.adhub.AdNetwork;
import com.daldarel.adhub.AdRequest;

import java.util.HashMap;
import java.util.Map;

public class NetworkProvider extends AdNetwork {
    private static final String TAG = NetworkProvider.class.getSimpleName();
    private Map<String, i> interstitialAds = new HashMap<>();

    public NetworkProvider(Context context) {
        super(context);
    }


    /**
     * Reads the request's sourceTag, not its placementId. Type 1 falls back to
     * getFbInterstitialId(), and any other type without a sourceTag yields null.
     */
    private String resolvePlacementId(AdRequest request, int type) {
        String placementId = null;
        if (request != null && request.sourceTag != null) {
            placementId = request.sourceTag;
        } else {
            // 未传入时使用默认配置的ID
            switch (type) {
                case 1: // 插屏
                    placementId = AdHub.getInstance().getFbInterstitialId();
                    break;
            }
        }
        AdLogger.log("AdHub", "parsed placement id is: " + placementId);
        return placementId;
    }


    @Override
    public void loadAd(final AdRequest request, final AdLoadListener listener) {
        final String placementId = resolvePlacementId(request, 1);
        // Without a placement ID the request goes straight to the next network.
        if (placementId == null) {
            if (nextNetwork != null) {
                nextNetwork.loadAd(request, listener);
            } else {
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        } else {

            final f interstitialAd = new f(context, placementId);

            interstitialAd.a(new h() {

                // This two-argument callback is the error path. It logs error.b() as the message
                // and then falls through to the next network.
                @Override
                public void a(com.facebook.ads.a_2 ad, com.facebook.ads.b_2 error) {
                    AdLogger.log("AdHub", "FacebookAdNetwork interstitial ad load fail, error msg: " + error.b());
                    if (nextNetwork != null) {
                        nextNetwork.loadAd(request, listener);
                    } else {
                        if(listener != null) {
                            listener.onLoadFailed();
                        }
                    }
                }

                // The b, c and d callbacks are empty, so the listener hears nothing from them.
                @Override
                public void b(com.facebook.ads.a_2 ad) {

                }

                @Override
                public void c(com.facebook.ads.a_2 ad) {

                }

                @Override
                public void d(com.facebook.ads.a_2 ad) {

                }

                // Logged as a close and reported to the listener as onShown, the same signal the
                // AdMob adapter gives for a finished interstitial.
                @Override
                public void e(com.facebook.ads.a_2 ad) {
                    AdLogger.log("AdHub", "FacebookAdNetwork interstitial ad close");
                    if(listener != null) {
                        listener.onShown();
                    }
                }

                // Logged as a load success; the same f instance is wrapped so that the listener
                // can show it.
                @Override
                public void a(com.facebook.ads.a_2 ad) {
                    AdLogger.log("AdHub", "FacebookAdNetwork interstitial ad load success");
                    if(listener != null) {
                        FacebookInterstitialAd fbAd = new FacebookInterstitialAd(interstitialAd);
                        listener.onLoaded(fbAd);
                    }
                }
            });
            interstitialAd.a();
        }
    }


    /**
     * Reward video is not supported here. Each reward request goes to the next network, or fails
     * at once if this is the last link.
     */
    @Override
    public void loadRewardAd(AdRequest request, AdFetchListener listener) {
        AdLogger.log("AdHub", "FacebookAdNetwork not support reward video ad");
        if (nextNetwork != null) {
            nextNetwork.loadRewardAd(request, listener);
        } else {
            if(listener != null) {
                listener.onLoadFailed();
            }
        }
    }
}
