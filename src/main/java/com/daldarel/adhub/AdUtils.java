/*
 * Runs AdDisplay calls on the main thread and appends URL query parameters. isReadyBlocking gives
 * a synchronous readiness answer to any thread: off the main thread it posts the check to the main
 * handler and waits on a latch. showOnMainThread posts the call and returns at once.
 */
package com.daldarel.adhub;

import android.net.Uri;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class AdUtils {
    public static String appendQueryParam(String url, String param, String value) {
        // appendQueryParameter encodes the value and adds the pair without removing an existing
        // parameter of the same name.
        return Uri.parse(url).buildUpon()
                .appendQueryParameter(param, value).build().toString();
    }

    static boolean isReadyBlocking(final AdDisplay display) {
        boolean isReady = true;
        // Checked inline on the main thread, because posting and then waiting there would block
        // forever: the posted task would need this same thread to run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            isReady = display != null && display.isReady();
        } else {
            final CountDownLatch latch = new CountDownLatch(1);
            final boolean result[] = new boolean[1];
            AdHub.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    result[0] = display != null && display.isReady();
                    latch.countDown();
                }
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                // When interrupted, the wait ends early and result[0] may still be false, so the
                // ad is reported not ready; the interrupt is kept for the caller.
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            isReady = result[0];
        }
        return isReady;
    }

    static void showOnMainThread(final AdDisplay display) {
        if (display != null) {
            AdHub.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    display.show();
                }
            });
        }
    }
}
