/*
 * Returns the app's package name from the context stored by AdInitializer, which must be
 * initialized first.
 */
package com.daldarel.adhub.util;

public final class DeviceInfo {

    /**
     * 获取应用的包名
     */
    public static String getAppPackageName() {
        return AdInitializer.getContext().getPackageName();
    }
}
