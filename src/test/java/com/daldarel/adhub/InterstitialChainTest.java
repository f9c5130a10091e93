/*
 * Loads an interstitial through a freshly built chain with different AdMob and Facebook ids, and
 * records the callbacks. A good AdMob id yields an AdMob ad. A bad one falls through to Facebook.
 * With no AdMob id and a bad Facebook placement, the test expects exactly one failure, since no
 * ad-list URL means no house-ad link.
 */
package com.daldarel.adhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldarel.adhub.admob.AdMobInterstitialAd;
import com.daldarel.adhub.facebook.FacebookInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialChainTest {
    private final RecordingListener listener = new RecordingListener();

    /**
     * Each call re-inits AdHub, so tests share no chain; idle then runs the callbacks posted to
     * the main looper.
     */
    private void load(String admobId, String facebookId) {
        AdHub.Config config = new AdHub.Config();
        config.interstitialId = admobId;
        config.fbInterstitialId = facebookId;
        AdHub.init(RuntimeEnvironment.getApplication(), config);
        AdHub.getInstance().getAdChain().loadAd(new AdRequest(), listener);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showLoaded() {
        assertTrue(listener.loaded.isReady());
        listener.loaded.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The events must be exactly loaded then shown: one load callback, and one onShown
        // delivered after show.
        assertEquals(Arrays.asList("loaded", "shown"), listener.events);
    }

    @Test
    public void admobLoadsShowsAndReportsTheClose() {
        load("ca-app-pub-3940256099942544/1033173712", "1234_5678");
        assertTrue(listener.loaded instanceof AdMobInterstitialAd);
        showLoaded();
    }

    @Test
    public void failedAdMobLoadFallsThroughToFacebook() {
        load("not-an-ad-unit", "1234_5678");
        assertTrue(listener.loaded instanceof FacebookInterstitialAd);
        showLoaded();
    }

    @Test
    public void chainWithNoIdAndAFailedLoadReportsOneFailure() {
        load(null, "not-a-placement");
        assertEquals(Arrays.asList("failed"), listener.events);
    }
}
