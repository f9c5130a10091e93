/*
 * Wraps one loaded Ad as an interstitial that can be displayed. show starts InterstitialAdActivity
 * with the ad as a Parcelable extra and registers a receiver for the "interstitial.ad.dismiss"
 * broadcast. When that broadcast arrives, the receiver unregisters itself, notifies the dismiss
 * listener and clears the shown flag, so the same holder can be shown again.
 */
package com.daldarel.adhub.daldarel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.daldarel.adhub.AdDisplay;
import com.daldarel.adhub.InterstitialAdActivity;

public class InterstitialAdHolder implements AdDisplay {
  private Ad ad;
  private Context context;
  private boolean shown;
  private DismissListener dismissListener;
  private DismissReceiver dismissReceiver;

  public InterstitialAdHolder(Context context, Ad ad) {
    this.ad = ad;
    this.context = context;
  }

  @Override
  public void show() {
    // Ignores repeated calls while the ad is showing, so only one activity and one receiver exist
    // at a time.
    if (ad == null || shown) {
      return;
    }
    Intent intent = new Intent(context, InterstitialAdActivity.class);
    intent.putExtra("ad", ad);
    // Required to start an activity from a context that may not be an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    shown = true;

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("interstitial.ad.dismiss");
    dismissReceiver = new DismissReceiver();
    context.registerReceiver(dismissReceiver, intentFilter);
  }

  public void setDismissListener(DismissListener listener) {
    dismissListener = listener;
  }

  @Override
  public boolean isReady() {
    return ad != null;
  }

  private class DismissReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      // Unregisters through the holder's context, the same one that registered the receiver, so
      // each show/dismiss pair adds and removes exactly one registration.
      InterstitialAdHolder.this.context.unregisterReceiver(this);
      if (dismissListener != null) {
        dismissListener.onDismiss();
      }
      shown = false;
    }
  }

  public interface DismissListener {
    void onDismiss();
  }
}
