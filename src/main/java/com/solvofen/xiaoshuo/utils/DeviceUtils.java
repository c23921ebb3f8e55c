package com.solvofen.xiaoshuo.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device id reported with analytics: ANDROID_ID, else the device UUID.
 */
public class DeviceUtils {

    public static String getUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId)
                ? DeviceUuidFactory.getInstance(context).getDeviceUuid().toString() : androidId;
    }
}
