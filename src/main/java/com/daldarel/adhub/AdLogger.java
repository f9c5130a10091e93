/*
 * Sends the library's log messages to Android's debug log.
 */
package com.daldarel.adhub;

import android.util.Log;

public final class AdLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
