/*
 * Converts between dp and pixels using the screen density from AdInitializer's context.
 */
package com.daldarel.adhub.util;

public final class DisplayUtils {

    /**
     * 根据手机的分辨率从dp的单位转成px(像素)
     */
    public static int dp2px(float dpValue) {
        final float scale = AdInitializer.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest integer: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)的单位转成dp
     */
    public static int px2dp(float pxValue) {
        final float scale = AdInitializer.getContext().getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 100px at density 3 gives 33.33 + 0.5, which truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }


}
