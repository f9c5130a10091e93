/*
 * Holds the application Context that every util class reads. init must run before any of them, or
 * getContext throws.
 */
package com.daldarel.adhub.util;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AdInitializer {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }

    public static void init(Context context) {
        // The application context is kept instead of the caller's, so the static field never holds
        // an Activity.
        AdInitializer.context = context.getApplicationContext();
    }
}
