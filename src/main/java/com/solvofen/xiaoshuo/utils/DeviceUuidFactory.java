/*
 * Keeps one process-wide instance. It holds a device UUID that stays the same across runs, either
 * read from the saved settings or created once and saved, plus a random UUID made once per
 * process.
 */
package com.solvofen.xiaoshuo.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Identifiers reported with analytics: the device UUID (from ANDROID_ID, else random; kept in the
 * settings) and the UUID of the current run of the app.
 */
public class DeviceUuidFactory {

    private static final String KEY_DEVICE_UUID = "device_uuid";
    private static DeviceUuidFactory sInstance;

    private final UUID mDeviceUuid;
    private final String mCurrentUuid = UUID.randomUUID().toString();

    private DeviceUuidFactory(Context context) {
        // A saved value wins, so a later change of ANDROID_ID does not change the id. A malformed
        // saved string makes UUID.fromString throw.
        String saved = SharedPreferencesUtil.getInstance().getString(KEY_DEVICE_UUID, null);
        if (saved != null) {
            mDeviceUuid = UUID.fromString(saved);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes always gives the same UUID for the same ANDROID_ID. An empty
            // ANDROID_ID falls back to a random UUID.
            mDeviceUuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")));
            SharedPreferencesUtil.getInstance().putString(KEY_DEVICE_UUID, mDeviceUuid.toString());
        }
    }

    /**
     * Only the first call's context is used. Later calls return the existing instance, whatever
     * context they pass.
     */
    public static synchronized DeviceUuidFactory getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceUuidFactory(context);
        }
        return sInstance;
    }

    public UUID getDeviceUuid() {
        return mDeviceUuid;
    }

    public String getCurrentUuid() {
        return mCurrentUuid;
    }
}
