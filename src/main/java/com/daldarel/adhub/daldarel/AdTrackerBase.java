/*
 * Polls the view's visibility every 100 ms on the main looper while the root is attached. Each
 * check resets the start time, records it, or, once the view has stayed visible long enough, tells
 * the listener and stops. Stopping skips the next post and removes the attach listener, so the
 * impression fires at most once. Detaching cancels the pending check and clears the start time, so
 * a broken stretch starts over when the root attaches again.
 */
package com.daldarel.adhub.daldarel;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

/**
 * Watches a view while its root is attached to a window and tells its listener once, when the view
 * has shown at least minVisiblePx pixels for minVisibleMillis without a break.
 */
public class AdTrackerBase implements View.OnAttachStateChangeListener {
  private static final long CHECK_INTERVAL_MS = 100;

  private final Handler handler;
  private final View root;
  private final View tracked;
  private final int minVisiblePx;
  private final int minVisibleMillis;
  private final Rect visibleRect = new Rect();
  private ImpressionListener impressionListener;
  /**
   * -1 means not visible at the last check; otherwise it holds the uptime of the first check in
   * the current visible stretch.
   */
  private long visibleSince = -1;

  private final Runnable visibilityCheck = new Runnable() {
    @Override public void run() {
      if (!isVisible()) {
        visibleSince = -1;
      } else if (visibleSince < 0) {
        visibleSince = SystemClock.uptimeMillis();
      } else if (SystemClock.uptimeMillis() - visibleSince >= minVisibleMillis) {
        if (impressionListener != null) {
          impressionListener.onImpression();
        }
        root.removeOnAttachStateChangeListener(AdTrackerBase.this);
        return;
      }
      handler.postDelayed(this, CHECK_INTERVAL_MS);
    }
  };

  public AdTrackerBase(Context context, View root, View tracked, int minVisiblePx, int minVisibleMillis) {
    // The handler runs on the main looper, so the view queries in the checks run on the UI thread.
    this.handler = new Handler(context.getMainLooper());
    this.root = root;
    this.tracked = tracked;
    this.minVisiblePx = minVisiblePx;
    this.minVisibleMillis = minVisibleMillis;
    root.addOnAttachStateChangeListener(this);
    // A root that is already attached gets no attach callback, so polling starts here.
    if (root.isAttachedToWindow()) {
      onViewAttachedToWindow(root);
    }
  }

  private boolean isVisible() {
    // The area is multiplied as a long, so a very large rectangle cannot wrap to a negative int
    // before it is compared with minVisiblePx.
    return root.isShown() && tracked.getGlobalVisibleRect(visibleRect)
        && (long) visibleRect.width() * visibleRect.height() >= minVisiblePx;
  }

  public void setImpressionListener(ImpressionListener listener) {
    impressionListener = listener;
  }

  @Override public void onViewAttachedToWindow(View view) {
    handler.post(visibilityCheck);
  }

  @Override public void onViewDetachedFromWindow(View view) {
    handler.removeCallbacks(visibilityCheck);
    visibleSince = -1;
  }

  public interface ImpressionListener {
    void onImpression();
  }
}
