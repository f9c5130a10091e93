/*
 * Stand-in for the Facebook audience network SDK (not served by any registry here), under the
 * name the project imports. The interstitial: a(listener) sets the callbacks, a() loads,
 * b() tells whether it is loaded, c() shows it. A load loads when the placement id is well formed
 * (<digits>_<digits>) and otherwise fails with an error. c() of a loaded ad reports its close
 * (e), as a user who closes it; the project gives the other callbacks no work, so none is called.
 * Every callback comes on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;

public class f implements a_2 {
    private static final int ERROR_CODE_INVALID_PLACEMENT = 1;

    private final Handler handler;
    private final String placementId;
    private h listener;
    private boolean loaded;

    public f(Context context, String placementId) {
        this.handler = new Handler(context.getMainLooper());
        this.placementId = placementId;
    }

    public void a(h listener) {
        this.listener = listener;
    }

    public void a() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (placementId != null && placementId.matches("\\d+_\\d+")) {
                    loaded = true;
                    listener.a(f.this);
                } else {
                    listener.a(f.this, new b_2(ERROR_CODE_INVALID_PLACEMENT, "invalid placement id " + placementId));
                }
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.e(f.this);
            }
        });
    }
}
