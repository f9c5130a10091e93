/*
 * Runs the library end to end inside Robolectric and prints every callback. It initializes AdHub
 * with a reward video id and an ad-list URL, then loads an interstitial through the chain and
 * shows it. It drives the house-ad screen that appears by tapping its call to action and its close
 * control. Last, it builds a RewardAdManager and shows a rewarded ad. Network work runs on real
 * threads, while main-looper callbacks run only when runMainLooperFor idles the looper, so each
 * wait loop alternates the two until a listener sets a field.
 */
package com.daldarel.adhub.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.daldarel.adhub.AdDisplay;
import com.daldarel.adhub.AdHub;
import com.daldarel.adhub.AdLoadListener;
import com.daldarel.adhub.AdRequest;
import com.daldarel.adhub.InterstitialAdActivity;
import com.daldarel.adhub.ResourceIds.ViewIds;
import com.daldarel.adhub.RewardAdListener;
import com.daldarel.adhub.RewardAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The library as an app uses it, with Robolectric as the Android device: an interstitial through
 * the chain and a rewarded video, printing each callback. Start the ad-list server first (README).
 * Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHubExample {
    /**
     * Set by onLoaded; once it is non-null, the load wait ends and the show path below runs.
     */
    private AdDisplay interstitial;
    /**
     * Set by onLoadFailed or onShown, so the load wait also ends when no display ever arrives.
     */
    private boolean interstitialClosed;
    /**
     * Set only by the reward listener's onShown; the final wait loop spins until it is true.
     */
    private boolean rewardClosed;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers an activity for https view intents, so the link that the call to action opens
        // has somewhere to resolve.
        installBrowser(app);

        // This app has an AdMob rewarded video unit and house ads, and no interstitial ids, so
        // AdMob and Facebook pass its interstitials on to the house ads.
        AdHub.Config config = new AdHub.Config();
        config.rewardVideoId = "ca-app-pub-3940256099942544/5224354917";
        config.adListUrl = "http://localhost:8000/ad_list.json";
        // A second rewarded show within 30000 ms (30 s) of the last one falls inside this
        // interval.
        config.adVideoInterval = 30000;
        // Must run before getInstance below, which returns null until init has set the instance;
        // init also replaces the shared handler, client and image loader.
        AdHub.init(app, config);

        AdHub.getInstance().getAdChain().loadAd(new AdRequest(), new AdLoadListener() {
            @Override
            public void onLoaded(AdDisplay display) {
                System.out.println("interstitial: onLoaded(" + display.getClass().getSimpleName() + ")");
                interstitial = display;
            }

            @Override
            public void onLoadFailed() {
                System.out.println("interstitial: onLoadFailed()");
                interstitialClosed = true;
            }

            @Override
            public void onShown() {
                System.out.println("interstitial: onShown()");
                interstitialClosed = true;
            }
        });
        // Each pass gives main-looper callbacks a chance to run and gives the background fetch 50
        // ms of real time; the loop stops at the first of onLoaded or onLoadFailed.
        while (interstitial == null && !interstitialClosed) {
            runMainLooperFor(50);
        }
        if (interstitial != null) {
            interstitial.show();
            // Android starts the screen from the intent that show() sent.
            Intent started = shadowOf(app).getNextStartedActivity();
            // Robolectric records started activities but does not launch them, so the screen is
            // built from the captured intent; setup() runs create, start and resume, which binds
            // the ad in onCreate.
            InterstitialAdActivity screen =
                    Robolectric.buildActivity(InterstitialAdActivity.class, started).setup().get();
            System.out.println("screen shows: " + text(screen, ViewIds.ad_headline) + " / "
                    + text(screen, ViewIds.ad_body) + " / [" + text(screen, ViewIds.ad_call_to_action) + "]");
            // 1.5 s of looper time lets the ad's visibility tracking record an impression before
            // the tap, as HouseAdTest does with 1200 ms.
            runMainLooperFor(1500);
            screen.findViewById(ViewIds.ad_call_to_action).performClick();
            // This is null when the tap started nothing, and the line then prints null.
            Intent browser = shadowOf(screen).getNextStartedActivity();
            System.out.println("tap opens: " + (browser == null ? null : browser.getData()));
            // The close control calls finish, which sends the dismiss broadcast; the looper run
            // after it delivers that broadcast, so the load listener's onShown fires.
            screen.findViewById(ViewIds.close).performClick();
            runMainLooperFor(50);
        }

        // Building the manager starts a load; RewardAdTest sees onLoaded after a single idle, so
        // the short looper run below is enough before checkReady.
        RewardAdManager rewards = new RewardAdManager(null, null, new RewardAdListener() {
            @Override
            public void onAdRewarded() {
                System.out.println("reward: onAdRewarded()");
            }

            @Override
            public void onLoaded() {
                System.out.println("reward: onLoaded()");
            }

            @Override
            public void onLoadFailed() {
                System.out.println("reward: onLoadFailed()");
            }

            @Override
            public void onShown() {
                System.out.println("reward: onShown()");
                rewardClosed = true;
            }
        });
        runMainLooperFor(50);
        System.out.println("reward: checkReady() = " + rewards.checkReady());
        System.out.println("reward: show() = " + rewards.show());
        while (!rewardClosed) {
            runMainLooperFor(50);
        }
        // After the reward ad closes, RewardAdTest sees another onLoaded from a reload; this run
        // gives that reload time to report.
        runMainLooperFor(500);
    }

    /** The device's browser, which the call to action opens. */
    private static void installBrowser(Application app) {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, links);
    }

    /** Lets the main looper run, as the device would, while the background work goes on. */
    private static void runMainLooperFor(long millis) throws InterruptedException {
        // idleFor advances Robolectric's main-looper clock and runs the tasks that fall due; the
        // real sleep gives OkHttp's threads wall-clock time for their requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
    }

    private static String text(InterstitialAdActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
