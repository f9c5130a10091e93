/*
 * Returns the default display's width in pixels, read from WindowManager through AdInitializer's
 * context, so AdInitializer.init must run first.
 */
package com.daldarel.adhub.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtil {

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) AdInitializer.getContext().getSystemService(Context.WINDOW_SERVICE);
        // getMetrics fills this fresh object in place, and widthPixels is then read from it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
}
