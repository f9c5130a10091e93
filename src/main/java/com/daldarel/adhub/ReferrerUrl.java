/*
 * Rewrites a URL so that its referrer query value also carries an ad id and a source package, and
 * copies every other parameter unchanged.
 */
package com.daldarel.adhub;

import android.net.Uri;

import java.util.Set;

/**
 * 在链接的referrer 参数后追加广告参数
 *
 */

public final class ReferrerUrl {

    /**
     * 在referrer query参数后追加ad_id和from_package，返回新的链接
     *
     * @return   referrer参数为 referrer&ad_id=ad_id&from_package=from_package 的链接
     */
    public static String appendReferrer(String uri, int adId, String fromPackage) {
        Uri parsedUri = Uri.parse(uri);
        // The raw '&' and '=' become part of one value, and appendQueryParameter encodes them, so
        // they stay inside referrer rather than becoming new parameters: referrer=abc with adId 7
        // and package p becomes referrer=abc%26ad_id%3D7%26from_package%3Dp.
        String referrerValue =
                parsedUri.getQueryParameter("referrer")
                        + "&ad_id="+adId+"&from_package="+fromPackage;
        Set<String> names = parsedUri.getQueryParameterNames();
        Uri.Builder builder = parsedUri.buildUpon();
        builder.clearQuery();
        for (String name: names) {
            String value = parsedUri.getQueryParameter(name);
            if (name.equals("referrer")) {
                value = referrerValue;
            }
            builder.appendQueryParameter(name, value);
        }
        return builder.build().toString();
    }
}
