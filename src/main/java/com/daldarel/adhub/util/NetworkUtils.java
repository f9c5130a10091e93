/*
 * Reports whether an active network exists and is connected, using ConnectivityManager on
 * AdInitializer's context.
 */
package com.daldarel.adhub.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    /**
     * 检测当前是否有可以使用的网络
     */
    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // With no active network the info is null, which counts as disconnected.
        return info != null && info.isConnected();
    }


    private static NetworkInfo getActiveNetworkInfo() {
        return ((ConnectivityManager) AdInitializer.getContext().getSystemService(Context
                .CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
    }
}
