/*
 * A FrameLayout that hosts a native ad. The caller sets the Ad, calls startTracking to begin
 * visibility-based impression tracking, and hands over a call-to-action view whose clicks open the
 * ad's URL. Impression and click tracking URLs get a package_name query parameter and go to one
 * tracker shared by every instance.
 */
package com.daldarel.adhub.daldarel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.daldarel.adhub.AdLogger;
import com.daldarel.adhub.AdUtils;
import com.daldarel.adhub.ReferrerUrl;
import com.daldarel.adhub.util.DeviceInfo;
import com.daldarel.adhub.util.DisplayUtils;

public class NativeAdView extends FrameLayout implements AdTrackerBase.ImpressionListener {
  /**
   * Static, so it is created once from the first view's context and then shared by all
   * NativeAdView instances.
   */
  private static AdTrackerFactory adTracker;
  private Ad ad;

  private AdTrackerBase tracker;

  public NativeAdView(Context context) {
    super(context);
    initAdTracker(context);
  }

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAdTracker(context);
  }

  private String buildTrackUrl(String url) {
    return AdUtils.appendQueryParam(url, "package_name", getContext().getPackageName());
  }

  private void initAdTracker(Context context) {
    if (adTracker == null) {
      adTracker = AdTrackerFactory.create(context);
    }
  }

  private void openUrl(Context context, String url) {
    // Does nothing on a null context or an empty URL.
    if (context == null || TextUtils.isEmpty(url)) {
      return;
    }
    AdLogger.log("AdHub",url);
    Uri webpage = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW,webpage);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Starts the intent only when some activity can handle it. Otherwise startActivity would throw
    // ActivityNotFoundException.
    if (intent.resolveActivity(context.getPackageManager()) != null) {
      context.startActivity(intent);
    } else {
      AdLogger.log("AdHub","url is error, please check it.");
    }
  }

  /**
   * Called by AdTrackerBase once it decides the view has been seen. It needs setAd to have been
   * called first.
   */
  @Override public void onImpression() {
    if (ad != null) {
      adTracker.trackImpression(buildTrackUrl(ad.ad_impression_track_url));
    } else {
      AdLogger.log("AdHub","Please set ad to NativeAdView");
    }
  }

  public void startTracking() {
    // The minimum visible area in pixels, the product of two dp2px(20) values, meaning a 20dp by
    // 20dp square.
    int minimumVisiblePx = DisplayUtils.dp2px(20.0F) * DisplayUtils.dp2px(20.0F);
    tracker = new AdTrackerBase(getContext(), this, this, minimumVisiblePx, 1000);
    tracker.setImpressionListener(this);
  }

  public void setAd(Ad ad) {
    this.ad = ad;
  }

  public void setCallToActionView(View callToActionView) {
    callToActionView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        if (ad != null) {
          // Opens the click URL with referrer data added, then reports the click to the shared
          // tracker.
          openUrl(getContext(), ReferrerUrl.appendReferrer(ad.ad_click_url, ad.id, DeviceInfo.getAppPackageName()));
          adTracker.trackClick(buildTrackUrl(ad.ad_click_track_url));
        } else {
          AdLogger.log("AdHub","Please set ad to NativeAdView");
        }
      }
    });
  }
}
