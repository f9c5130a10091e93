/*
 * Derives an upper-case MD5 hex string from the device's ANDROID_ID setting. NetworkAdapter
 * registers that string as a test device ID when test mode is on.
 */
package com.daldarel.adhub.admob;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.daldarel.adhub.AdLogger;
import com.daldarel.adhub.util.EncryptUtils;

public class DeviceIdHelper {

    public static String getDeviceId(Context context) {
        String deviceId = null;
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // An absent or empty ANDROID_ID skips hashing, so callers get null and must handle it.
        if (!TextUtils.isEmpty(androidId)) {
            deviceId = EncryptUtils.md5Hex(androidId.getBytes()).toUpperCase();
            AdLogger.log("AdHub", "get device id from Settings: "+deviceId);
        } else {
            AdLogger.log("AdHub", "fail to get admob device id from Settings");
        }
        return deviceId;
    }
}
