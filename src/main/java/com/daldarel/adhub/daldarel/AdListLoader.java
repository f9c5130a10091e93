/*
 * Keeps a list of ads fetched from a remote URL, caches the raw JSON in app storage, filters it by
 * SIM country and installed packages, and serves ads in turn to interstitial requests. The
 * constructor creates a single-thread scheduled executor. It first submits parsing of any cached
 * file, then schedules the periodic fetch, so both run one after the other on that thread. nextAd
 * serves from the current list, or when the list is empty waits for whichever of those two jobs is
 * pending. loadAd runs nextAd in the background and preloads the images. When no ad is available
 * it passes the request to nextNetwork.
 */
package com.daldarel.adhub.daldarel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldarel.adhub.AdFetchListener;
import com.daldarel.adhub.AdHub;
import com.daldarel.adhub.AdLoadListener;
import com.daldarel.adhub.AdLogger;
import com.daldarel.adhub.AdNetwork;
import com.daldarel.adhub.AdRequest;
import com.daldarel.adhub.util.FileUtils;
import com.daldarel.adhub.util.NetworkUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AdListLoader extends AdNetwork {
  private String adListUrl;

  final Gson gson;
  /**
   * Written only by the executor thread and read by AsyncTask threads. Each writer filters a list
   * first and then assigns the whole list, so readers never see an unfiltered one.
   */
  List<Ad> ads;
  File cacheFile;

  /**
   * Round-robin position. It starts at a random value, and pickNextAd increments it and reduces it
   * modulo the list size.
   */
  private int adIndex;

  private final ScheduledFuture fetchFuture;

  private final ScheduledExecutorService scheduledExecutor;

  private File cacheDir;

  private Future localLoadFuture;

  public AdListLoader(Context context, String adListUrl) {
    super(context);

    if (TextUtils.isEmpty(adListUrl)) {
      throw new IllegalArgumentException("You must provide a ad list url");
    }
    this.adListUrl = adListUrl;

    scheduledExecutor = Executors.newScheduledThreadPool(1);
    adIndex = Math.abs(new Random().nextInt());

    // Cache directory inside the app's private files dir. mkdir creates only this one level.
    cacheDir = new File(context.getFilesDir(), "ad");
    if (!cacheDir.exists()) {
      boolean success = cacheDir.mkdir();
      AdLogger.log("AdHub", success ? "Larkspur create ad cache dir success" : "create ad cache dir success");
    }
    gson = new Gson();

    cacheFile = new File(cacheDir, "cache_ad_list");
    long lastUpdateTime = 0;
    // When a cache exists, its modification time counts as the time of the last fetch. Its
    // contents are parsed on the executor, and this job is queued before the periodic fetch, so it
    // runs first.
    if (cacheFile.exists()) {
      lastUpdateTime = cacheFile.lastModified();
      localLoadFuture = scheduledExecutor.submit(new Runnable() {
        @Override public void run() {
          String cache = FileUtils.readFile(cacheFile);
          List<Ad> cachedAds = gson.fromJson(cache, AdResponse.class).data;
          filterAds(cachedAds);
          ads = cachedAds;
        }
      });
    }

    // The first fetch waits out the rest of the interval since the cache was written. For example,
    // a cache written 10,000,000 ms ago gives a delay of 60,000,000 − 10,000,000 = 50,000,000 ms.
    // With no cache, lastUpdateTime stays 0, the difference exceeds the interval, and the delay
    // stays 0, so the fetch runs immediately.
    long initialDelay = 0;
    if (System.currentTimeMillis() - lastUpdateTime < FETCH_INTERVAL_MS) {
      initialDelay = FETCH_INTERVAL_MS - (System.currentTimeMillis() - lastUpdateTime);
    }

    fetchFuture =
        scheduledExecutor.scheduleAtFixedRate(new FetchAdListTask(), initialDelay, FETCH_INTERVAL_MS, TimeUnit.MILLISECONDS);
  }

  /**
   * Runs on the executor at each period. It replaces ads and the cache file only when the API
   * reports code 0 and the list is still non-empty after filtering. In every other case the
   * previous list stays in use.
   */
  private class FetchAdListTask implements Runnable {
    @Override public void run() {
      final OkHttpClient httpClient = AdHub.httpClient;
      if (httpClient == null) {
        AdLogger.log("AdHub","Larkspur ad okhttpclient is null");
      }

      Request request = new Request.Builder().url(adListUrl).build();
      AdLogger.log("AdHub","Larkspur fetch ad list start");
      try {
        // Blocking call. It occupies the executor's only thread, so queued work such as the
        // barrier task in nextAd waits until it finishes.
        Response response = httpClient.newCall(request).execute();
        if (response.isSuccessful()) {
          String responseBody = response.body().string();

          AdResponse adResponse = gson.fromJson(responseBody, AdResponse.class);
          // Code 0 is treated as success at the API level, and an empty data list counts as a
          // failure.
          if (adResponse != null && adResponse.code == 0 && adResponse.data.size() > 0) {
            AdLogger.log("AdHub","Larkspur fetch ad list success");
            filterAds(adResponse.data);
            if (adResponse.data.size() == 0) {
              AdLogger.log("AdHub","Larkspur After filter, no ad are useful");
              return;
            }
            ads = adResponse.data;
            // Saves the raw response body rather than the filtered list, so the cached ads are
            // filtered again when the cache is next loaded.
            saveToFile(responseBody, cacheFile);
          } else {
            AdLogger.log("AdHub","Larkspur api level response fail");
          }
        } else {
          response.close();
          AdLogger.log("AdHub","Larkspur http level response fail");
        }
      } catch (IOException | JsonSyntaxException e) {
        e.printStackTrace();
        AdLogger.log("AdHub","Larkspur fetch ad list error");
      }
      AdLogger.log("AdHub","Larkspur fetch ad list end");
    }
  }

  /**
   * Picks the next ad in the background and blocks on both image loads before returning it. An
   * IOException from an image load is logged, and the ad is still returned.
   */
  class AdLoadTask extends AsyncTask {

    @Override protected void onPreExecute() {
      super.onPreExecute();
      AdLogger.log("AdHub","onPreExecute");
    }

    @Override protected Object doInBackground(Object[] objects) {
      AdLogger.log("AdHub","doInBackground");
      Ad ad = nextAd();
      if (ad != null) {
        try {
          AdHub.imageLoader.load(ad.ad_img).get();
          AdHub.imageLoader.load(ad.ad_img_icon).get();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      return ad;
    }
  }

  /**
   * getSimCountryIso returns an empty string when no SIM country is available. In that case
   * filterAds skips the country pass.
   */
  private String getSimCountry(Context context) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return tm.getSimCountryIso();
  }

  private void prepareFile(File file) {
  }

  /**
   * Replaces the whole file, because FileOutputStream opens in overwrite mode. It is only called
   * from the fetch task on the executor thread.
   */
  private void saveToFile(String str, File file) {
    prepareFile(file);
    BufferedWriter bufferedWriter = null;
    try {
      bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
      bufferedWriter.write(str);
      bufferedWriter.flush();
      AdLogger.log("AdHub","Larkspur save file:" + file.getAbsolutePath());
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (bufferedWriter != null) {
        try {
          bufferedWriter.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Removes ads from the given list in place. An ad passes the country check when ad_country is
   * "all", "null", "" or a comma-separated list containing the SIM country. For example, "us,gb"
   * is kept for SIM "gb" and removed for "de". The entries are compared exactly, with no trimming
   * or change of case.
   */
  private void filterAds(List<Ad> ads) {
    String country = getSimCountry(context);
    if (!TextUtils.isEmpty(country)) {
      for (Iterator<Ad> it = ads.iterator(); it.hasNext(); ) {
        Ad ad = it.next();
        if (!(ad.ad_country.equals("all") || ad.ad_country.equals("null") || ad.ad_country.equals("")
            || Arrays.asList(ad.ad_country.split(",")).contains(country))) {
          it.remove();
        }
      }
    }

    // Second pass: drops any ad whose ad_package is already installed on the device.
    List<PackageInfo> installedPkgs = context.getPackageManager().getInstalledPackages(0);
    for (Iterator<Ad> it = ads.iterator(); it.hasNext(); ) {
      Ad ad = it.next();
      for (PackageInfo packageInfo : installedPkgs) {
        if (ad.ad_package.equals(packageInfo.packageName)) {
          it.remove();
          break;
        }
      }
    }
  }

  /**
   * 60,000,000 ms, about 16.7 hours. It is both the fetch period and the window within which a
   * cache file counts as fresh.
   */
  private static final long FETCH_INTERVAL_MS = 60000000L;

  // the scheduled fetch is running or overdue
  private boolean isFetchDue() {
    return fetchFuture.getDelay(TimeUnit.MILLISECONDS) < 0;
  }

  /**
   * True only while the cached file is still being parsed.
   */
  private boolean isLocalLoading() {
    return localLoadFuture != null && !localLoadFuture.isDone();
  }

  /**
   * Callers guarantee the list is non-empty. Reading ads once into a local means a concurrent
   * replacement cannot swap the list halfway through. Offline, only the first 100 ads rotate. For
   * example, with 150 ads and adIndex 120, offline gives (121) % 100 = 21, while online gives 121
   * % 150 = 121.
   */
  private Ad pickNextAd() {
    List<Ad> adList = ads;
    boolean network = NetworkUtils.isConnected();
    AdLogger.log("AdHub","network " + network + "fill ad");
    final int maxOfflineAds = 100;
    if (!network) {
      int length = adList.size() > maxOfflineAds ? maxOfflineAds : adList.size();
      adIndex = (adIndex + 1) % length;
    } else {
      adIndex = (adIndex + 1) % adList.size();
    }
    AdLogger.log("AdHub","Larkspur loading ad index: " + adIndex);
    return adList.get(adIndex);
  }

  /**
   * Returns null when no ad can be served. If the list is empty, it waits for a due fetch or a
   * running cache parse and then checks the list again. If the wait is interrupted, it restores
   * the interrupt flag, logs, and returns null.
   */
  public Ad nextAd() {
    Ad ad = null;
    if (ads == null || ads.size() == 0) {
      if (isFetchDue()) {
        try {
          // The fetch is periodic, so its own future never completes; a task queued on its single
          // thread runs only once the running or overdue fetch has ended.
          scheduledExecutor.submit(new Runnable() {
            @Override public void run() {
            }
          }).get();
          if (ads != null && ads.size() != 0) {
            ad = pickNextAd();
          }
          return ad;
        } catch (InterruptedException e) {
          e.printStackTrace();
          Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
          e.printStackTrace();
        }
        AdLogger.log("AdHub","Larkspur network load ad fail, fetch remote fail");
      } else if (isLocalLoading()) {
        try {
          localLoadFuture.get();
          if (ads != null && ads.size() != 0) {
            ad = pickNextAd();
          }
          return ad;
        } catch (InterruptedException e) {
          e.printStackTrace();
          Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
          e.printStackTrace();
        }
        AdLogger.log("AdHub","Larkspur network load ad fail,load local success");
      } else {
        AdLogger.log("AdHub","Larkspur network load ad fail");
      }
    } else {
      ad = pickNextAd();
    }
    return ad;
  }

  /**
   * Runs the load on THREAD_POOL_EXECUTOR, so the blocking waits in doInBackground do not hold up
   * AsyncTasks on the default serial executor. The result arrives in onPostExecute on the main
   * thread. A hit is wrapped in an InterstitialAdHolder whose dismissal is reported as
   * listener.onShown. A miss goes to nextNetwork, or to onLoadFailed if this is the last network.
   */
  @Override public void loadAd(final AdRequest adRequest, final AdLoadListener listener) {
    AdLoadTask adLoadTask = new AdLoadTask() {
      @Override protected void onPostExecute(Object o) {
        handleResult((Ad) o);
      }

      void handleResult(Ad data) {
        super.onPostExecute(data);
        if (data != null) {
          AdLogger.log("AdHub","Larkspur interstitial ad load success");
          if (listener != null) {
            final InterstitialAdHolder interstitialAdHolder = new InterstitialAdHolder(context, data);
            interstitialAdHolder.setDismissListener(new InterstitialAdHolder.DismissListener() {
              @Override public void onDismiss() {
                listener.onShown();
              }
            });
            listener.onLoaded(interstitialAdHolder);
          }
        } else {
          AdLogger.log("AdHub","Larkspur interstitial ad load fail");
          if (nextNetwork != null) {
            nextNetwork.loadAd(adRequest, listener);
          } else if (listener != null) {
            listener.onLoadFailed();
          }
        }
      }
    };
    adLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
  }

  @Override public void loadRewardAd(AdRequest adRequest, AdFetchListener listener) {
    AdLogger.log("AdHub","Larkspur do not support reward video ad");
    // pass it on; as the last link, report the failure
    if (nextNetwork != null) {
      nextNetwork.loadRewardAd(adRequest, listener);
    } else if (listener != null) {
      listener.onLoadFailed();
    }
  }
}
