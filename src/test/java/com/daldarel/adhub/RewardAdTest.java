/*
 * Exercises rewarded ads through RewardAdManager and AdLoader, with a 60 s show interval in every
 * init. The tests expect several things: a load as soon as the manager is built, the reward before
 * onShown, and a new load after each show. They also expect a second show inside the interval to
 * be refused, no second load from a check made while the first is still running, and two failures
 * when every link fails.
 */
package com.daldarel.adhub;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {
    private final RecordingListener listener = new RecordingListener();

    private static void init(String rewardVideoId, String adListUrl) {
        AdHub.Config config = new AdHub.Config();
        config.rewardVideoId = rewardVideoId;
        config.adListUrl = adListUrl;
        // At 60000 ms, a second show later in the same test always falls inside the interval.
        config.adVideoInterval = 60000;
        AdHub.init(RuntimeEnvironment.getApplication(), config);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void managerPreloadsShowsRewardsAndPreloadsAgain() {
        init("ca-app-pub-3940256099942544/5224354917", null);
        RewardAdManager manager = new RewardAdManager(null, null, listener);
        idle();
        assertTrue(manager.checkReady());
        assertTrue(manager.show());
        idle();
        // The expected order is the load on construction, the reward, the close reported as
        // onShown, then the reload after the show.
        assertEquals(asList("loaded", "rewarded", "shown", "loaded"), listener.events);
        assertTrue(manager.checkReady());
    }

    @Test
    public void aCheckWhileTheFirstLoadRunsStartsNoSecondLoad() {
        init("ca-app-pub-1/2", null);
        RewardAdManager manager = new RewardAdManager(null, null, listener);
        // The check comes before any idle, so no ad is ready yet; the single loaded event
        // afterwards shows that this check started no load of its own.
        assertFalse(manager.checkReady());
        idle();
        assertEquals(asList("loaded"), listener.events);
        assertTrue(manager.checkReady());
    }

    @Test
    public void aShowWithinTheVideoIntervalIsRefused() {
        init(null, null);
        // The config has no reward id here and the id goes in as the second constructor argument;
        // the load still succeeds.
        RewardAdManager manager = new RewardAdManager(null, "ca-app-pub-1/2", listener);
        idle();
        assertTrue(manager.show());
        idle();
        // This show comes right after the first, within 60000 ms, so it returns false and the
        // events gain no second reward.
        assertFalse(manager.show());
        idle();
        assertEquals(asList("loaded", "rewarded", "shown", "loaded"), listener.events);
    }

    @Test
    public void theEndOfTheChainReportsOnLoadFailedAndGrantsNoReward() {
        // A bad unit id and an ad list on a port with no server make every link fail.
        init("not-an-ad-unit", "http://localhost:1/ad_list.json");
        RewardAdManager manager = new RewardAdManager(null, null, listener);
        idle();
        assertFalse(manager.checkReady());
        idle();
        // One failure comes from the load on construction; the test expects a second one after
        // checkReady finds nothing ready.
        assertEquals(asList("failed", "failed"), listener.events);
    }

    @Test
    public void adLoaderAnswersIsReadyOffTheMainThreadAndShows() throws Exception {
        init("ca-app-pub-1/2", null);
        AdLoader loader = new AdLoader();
        loader.setListener(listener);
        loader.requestFetch(new AdRequest());
        idle();
        // isReady runs on a worker thread while this thread keeps idling the main looper, so any
        // answer that goes through the main looper can arrive before the future completes.
        Future<Boolean> ready = Executors.newSingleThreadExecutor().submit(loader::isReady);
        while (!ready.isDone()) {
            idle();
        }
        assertTrue(ready.get());
        loader.show();
        idle();
        assertEquals(asList("loaded", "rewarded", "shown"), listener.events);
    }
}
