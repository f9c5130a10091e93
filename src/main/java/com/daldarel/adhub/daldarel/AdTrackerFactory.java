/*
 * Sends impression and click tracking GETs asynchronously through AdHub.httpClient and logs the
 * result of each. Both public methods go through track, which differs only in its event label.
 */
package com.daldarel.adhub.daldarel;

import android.content.Context;

import com.daldarel.adhub.AdHub;
import com.daldarel.adhub.AdLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the impression and click tracking requests with AdHub's client, off the main thread.
 */
public class AdTrackerFactory {

  /**
   * Returns a new instance that holds no state.
   */
  public static AdTrackerFactory create(Context context) {
    return new AdTrackerFactory();
  }

  public void trackImpression(String url) {
    track("impression", url);
  }

  public void trackClick(String url) {
    track("click", url);
  }

  private void track(final String event, String url) {
    // An invalid URL makes OkHttp's builder throw here, on the caller's thread, before anything is
    // queued.
    Request request = new Request.Builder().url(url).build();
    // AdHub.init must have run, or httpClient is still null.
    AdHub.httpClient.newCall(request).enqueue(new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        AdLogger.log("AdHub", "Larkspur track " + event + " fail: " + e.getMessage());
      }

      @Override public void onResponse(Call call, Response response) {
        AdLogger.log("AdHub", "Larkspur track " + event + " response: " + response.code());
        // The body is never read; closing the response releases its connection.
        response.close();
      }
    });
  }
}
