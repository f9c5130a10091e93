/*
 * Tests the house-ad link against a MockWebServer that serves adList, with an optional body delay,
 * at /ad_list.json and empty responses everywhere else. Some tests go through the whole chain with
 * initAndLoad. Others drive a standalone AdListLoader by calling nextAd on a worker thread.
 * Together they cover the fetch and its file cache, the image requests, the ad screen, and
 * impression and click tracking with the app package appended. They also cover country and
 * installed-package filtering, alternating service, bodies that do not parse, an empty list, and
 * dismiss broadcasts reaching only their own holder.
 */
package com.daldarel.adhub.daldarel;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Parcel;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.daldarel.adhub.AdHub;
import com.daldarel.adhub.RecordingListener;
import com.daldarel.adhub.AdRequest;
import com.daldarel.adhub.InterstitialAdActivity;
import com.daldarel.adhub.ResourceIds.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HouseAdTest {
  /**
   * The app's package name under Robolectric, which the tracking and click URLs are expected to
   * carry.
   */
  private static final String PACKAGE = "com.daldarel.adhub";

  private final MockWebServer server = new MockWebServer();
  private final RecordingListener listener = new RecordingListener();
  /**
   * volatile because the server's dispatcher thread reads these while the test thread writes them.
   */
  private volatile String adList;
  private volatile long listDelayMs;
  private Application app;

  @Before public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    server.setDispatcher(new Dispatcher() {
      @Override public MockResponse dispatch(RecordedRequest request) {
        if (request.getPath().equals("/ad_list.json")) {
          // The body is whatever adList holds when the request arrives, so a test can change it
          // between two loaders.
          return new MockResponse().setBody(adList).setBodyDelay(listDelayMs, TimeUnit.MILLISECONDS);
        }
        // Every other path, including the images and the tracking URLs, gets an empty 200
        // response.
        return new MockResponse();
      }
    });
    server.start();
  }

  @After public void tearDown() throws Exception {
    server.shutdown();
  }

  /**
   * Builds one ad's JSON; its image and tracking URLs point at the mock server so their requests
   * can be awaited, and its click URL already has a referrer so the test can see what a click
   * appends.
   */
  private String ad(int id, String country, String pkg) {
    return "{\"id\":" + id + ",\"ad_title\":\"Title " + id + "\",\"ad_descr\":\"Text " + id + "\","
        + "\"ad_cta\":\"Install\",\"ad_img\":\"" + server.url("/image.png") + "\","
        + "\"ad_img_icon\":\"" + server.url("/icon.png") + "\","
        + "\"ad_click_url\":\"https://play.example/details?id=" + pkg + "&referrer=utm_source%3Dhub\","
        + "\"ad_package\":\"" + pkg + "\",\"ad_country\":\"" + country + "\","
        + "\"ad_impression_track_url\":\"" + server.url("/impression?ad=" + id) + "\","
        + "\"ad_click_track_url\":\"" + server.url("/click?ad=" + id) + "\"}";
  }

  private static String list(String... ads) {
    // For example, list(a, b) gives {"code":0,"data":[a,b]}, and list() gives an empty data array.
    return "{\"code\":0,\"data\":[" + String.join(",", ads) + "]}";
  }

  private void initAndLoad() throws InterruptedException {
    AdHub.Config config = new AdHub.Config();
    config.adListUrl = server.url("/ad_list.json").toString();
    AdHub.init(app, config);
    AdHub.getInstance().getAdChain().loadAd(new AdRequest(), listener);
    // Polls for up to 500 × 10 ms = 5 s until any callback arrives, idling the main looper on each
    // pass so that posted callbacks run.
    for (int i = 0; i < 500 && listener.events.isEmpty(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** A loader of its own, with AdHub's client but outside its chain. */
  private AdListLoader startLoader() {
    // An empty config sets the shared client that the loader needs but builds no house-ad link in
    // the chain.
    AdHub.init(app, new AdHub.Config());
    return new AdListLoader(app, server.url("/ad_list.json").toString());
  }

  private static Ad next(AdListLoader loader) throws Exception {
    // nextAd runs off the main thread with a 5 s cap, so a call that waits on the fetch cannot
    // hang the test.
    return Executors.newSingleThreadExecutor().submit(loader::nextAd).get(5, TimeUnit.SECONDS);
  }

  private String awaitRequest(String prefix) throws InterruptedException {
    // takeRequest returns null after 5 s with nothing queued, which ends the loop; each request
    // that does not match is consumed and skipped.
    for (RecordedRequest request; (request = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
      if (request.getPath().startsWith(prefix)) {
        return request.getPath();
      }
    }
    return null;
  }

  @Test public void houseAdIsFetchedShownTrackedClickedAndClosed() throws Exception {
    adList = list(ad(7, "all", "com.example.seven"));
    initAndLoad();
    assertEquals(asList("loaded"), listener.events);
    // The fetched list is saved under the app's files directory.
    assertTrue(new File(app.getFilesDir(), "ad/cache_ad_list").exists());
    // The list is requested first, then both images, in either order.
    assertEquals("/ad_list.json", server.takeRequest().getPath());
    assertEquals(new HashSet<>(asList("/image.png", "/icon.png")),
        new HashSet<>(asList(server.takeRequest().getPath(), server.takeRequest().getPath())));

    listener.loaded.show();
    Intent shown = shadowOf(app).getNextStartedActivity();
    InterstitialAdActivity activity =
        Robolectric.buildActivity(InterstitialAdActivity.class, shown).setup().get();
    assertEquals("Title 7", ((TextView) activity.findViewById(ViewIds.ad_headline)).getText().toString());
    assertEquals("Text 7", ((TextView) activity.findViewById(ViewIds.ad_body)).getText().toString());
    assertEquals("Install", ((TextView) activity.findViewById(ViewIds.ad_call_to_action)).getText().toString());

    // 1200 ms of looper time lets the visibility tracker count the impression.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    // The impression URL gains a package_name parameter holding the app's package.
    assertEquals("/impression?ad=7&package_name=" + PACKAGE, awaitRequest("/impression"));

    ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
    ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
    packageManager.addActivityIfNotPresent(browser);
    IntentFilter viewLinks = new IntentFilter(Intent.ACTION_VIEW);
    viewLinks.addCategory(Intent.CATEGORY_DEFAULT);
    viewLinks.addDataScheme("https");
    packageManager.addIntentFilterForActivity(browser, viewLinks);
    activity.findViewById(ViewIds.ad_call_to_action).performClick();
    Uri opened = shadowOf(activity).getNextStartedActivity().getData();
    assertEquals("com.example.seven", opened.getQueryParameter("id"));
    // The click adds ad_id and from_package inside the existing referrer value: utm_source=hub
    // becomes utm_source=hub&ad_id=7&from_package= plus the package.
    assertEquals("utm_source=hub&ad_id=7&from_package=" + PACKAGE, opened.getQueryParameter("referrer"));
    assertEquals("/click?ad=7&package_name=" + PACKAGE, awaitRequest("/click"));

    activity.findViewById(ViewIds.close).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Closing the screen adds exactly one shown after loaded.
    assertEquals(asList("loaded", "shown"), listener.events);
  }

  @Test public void adsForOtherCountriesOrInstalledPackagesAreDroppedAndTheRestServedInTurn() throws Exception {
    // With the SIM country us, ad 1 (us,gb) stays, ad 2 (de) is dropped, ad 3 is dropped because
    // its package is installed even though its country is all, and ad 4, with an empty country,
    // stays.
    shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("us");
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.installed";
    shadowOf(app.getPackageManager()).installPackage(installed);
    adList = list(ad(1, "us,gb", "com.example.one"), ad(2, "de", "com.example.two"),
        ad(3, "all", "com.example.installed"), ad(4, "", "com.example.four"));
    AdListLoader loader = startLoader();

    List<Integer> served = new ArrayList<>();
    for (int i = 0; i < 4; i++) {
      served.add(next(loader).id);
    }
    // The two kept ads alternate; which one comes first is not fixed, so both orders pass.
    assertEquals(served.get(0) == 1 ? asList(1, 4, 1, 4) : asList(4, 1, 4, 1), served);
  }

  @Test public void aLaterStartReadsTheCachedList() throws Exception {
    adList = list(ad(5, "all", "com.example.five"));
    assertEquals(5, next(startLoader()).id);
    adList = list(ad(6, "all", "com.example.six"));
    // The second loader still serves ad 5 even though the server now holds ad 6, and the single
    // request seen below shows it read the cache instead of fetching.
    assertEquals(5, next(startLoader()).id);
    assertEquals(1, server.getRequestCount());
  }

  @Test public void aLoadWhileTheFirstFetchRunsWaitsForIt() throws Exception {
    adList = list(ad(8, "all", "com.example.eight"));
    // The 500 ms body delay makes nextAd run while the fetch is still in progress, and it must
    // still return ad 8.
    listDelayMs = 500;
    assertEquals(8, next(startLoader()).id);
  }

  @Test public void aBodyThatIsNotAnAdListLeavesTheFetchScheduled() throws Exception {
    // An HTML page and an empty body both fail to parse as an ad list.
    for (String body : asList("<html>Bad gateway</html>", "")) {
      adList = body;
      AdListLoader loader = startLoader();
      assertNull(next(loader));
      // Reads the private fetchFuture by reflection; the fetch must still be pending after the bad
      // body.
      Field fetchFuture = AdListLoader.class.getDeclaredField("fetchFuture");
      fetchFuture.setAccessible(true);
      assertFalse(((Future<?>) fetchFuture.get(loader)).isDone());
    }
  }

  @Test public void aTapBeforeTheAdIsSetOpensNothing() {
    // A view with no ad set: a tap on its call to action must start no activity.
    NativeAdView view = new NativeAdView(app);
    TextView callToAction = new TextView(app);
    view.setCallToActionView(callToAction);
    callToAction.performClick();
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test public void closingALaterAdReachesOnlyItsOwnListener() {
    RecordingListener second = new RecordingListener();
    showAndClose(listener);
    showAndClose(second);
    // Both holders wait for the same broadcast action, yet each listener hears exactly one close.
    assertEquals(asList("shown"), listener.events);
    assertEquals(asList("shown"), second.events);
  }

  private void showAndClose(final RecordingListener to) {
    Parcel parcel = Parcel.obtain();
    // A minimal parcel holding one int, rewound to the start so the Ad constructor reads from it.
    parcel.writeInt(1);
    parcel.setDataPosition(0);
    InterstitialAdHolder holder = new InterstitialAdHolder(app, new Ad(parcel));
    holder.setDismissListener(new InterstitialAdHolder.DismissListener() {
      @Override public void onDismiss() {
        to.onShown();
      }
    });
    holder.show();
    // Sends the same broadcast that the activity's finish sends, without starting the activity.
    app.sendBroadcast(new Intent("interstitial.ad.dismiss"));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test public void anEmptyListEndsInOnLoadFailed() throws Exception {
    adList = list();
    initAndLoad();
    // A list with no ads makes the last link report exactly one failure.
    assertEquals(asList("failed"), listener.events);
  }
}
