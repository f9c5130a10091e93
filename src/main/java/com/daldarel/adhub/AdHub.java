package com.daldarel.adhub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.daldarel.adhub.admob.NetworkAdapter;
import com.daldarel.adhub.daldarel.AdListLoader;
import com.daldarel.adhub.facebook.NetworkProvider;
import com.daldarel.adhub.util.AdInitializer;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

/**
 * The library's start: the app calls init once, then loads ads through getAdChain(), which tries
 * AdMob, then Facebook, then the house ads.
 */
public class AdHub {
    /**
     * Shared by every link and replaced on each init; null until init has run.
     */
    public static Handler mainHandler;
    public static OkHttpClient httpClient;
    @SuppressLint("StaticFieldLeak")
    public static Picasso imageLoader;
    public static String appId;

    private static AdHub instance;

    private final Config config;
    private final AdNetwork adChain;

    /**
     * The app's settings. Ids left null make a network pass its requests on; without adListUrl the
     * house ads are left out of the chain. adVideoInterval is the least time in milliseconds
     * between two rewarded video shows; testMode marks this device as a test device for AdMob.
     */
    public static class Config {
        public String appId;
        public String interstitialId;
        public String rewardVideoId;
        public String fbInterstitialId;
        public String adListUrl;
        public long adVideoInterval;
        public boolean testMode;
    }

    private AdHub(Config config, AdNetwork adChain) {
        this.config = config;
        this.adChain = adChain;
    }

    /**
     * May be called again. Each call builds a new client, image loader and chain, and the
     * synchronized lock keeps two calls from interleaving.
     */
    public static synchronized void init(Context context, Config config) {
        // AdInitializer keeps the very context passed here, not its application context.
        AdInitializer.init(context);
        // The application context keeps an Activity out of the static fields.
        Context appContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        httpClient = new OkHttpClient();
        imageLoader = new Picasso.Builder(appContext).build();
        appId = config.appId;

        AdNetwork admob = new NetworkAdapter(appContext);
        AdNetwork facebook = new NetworkProvider(appContext);
        // Order is fixed: AdMob, then Facebook, then house ads.
        admob.nextNetwork = facebook;
        // TextUtils.isEmpty treats null and "" alike; either leaves Facebook as the chain's last
        // link.
        if (!TextUtils.isEmpty(config.adListUrl)) {
            facebook.nextNetwork = new AdListLoader(appContext, config.adListUrl);
        }
        instance = new AdHub(config, admob);
    }

    /**
     * Null before the first init.
     */
    public static AdHub getInstance() {
        return instance;
    }

    public AdNetwork getAdChain() {
        return adChain;
    }

    public String getInterstitialId() {
        return config.interstitialId;
    }

    public String getRewardVideoId() {
        return config.rewardVideoId;
    }

    public String getFbInterstitialId() {
        return config.fbInterstitialId;
    }

    public long getAdVideoInterval() {
        return config.adVideoInterval;
    }

    public boolean isTestMode() {
        return config.testMode;
    }
}
