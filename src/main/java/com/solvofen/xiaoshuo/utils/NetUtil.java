/*
 * Reports the device's network state from the system's active network, read through the
 * application context on every call, so each answer reflects the moment it is asked. Any connected
 * network counts as available, and only the Wi-Fi check also looks at the type. The toast variant
 * adds a message on the false path only.
 */
package com.solvofen.xiaoshuo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvofen.xiaoshuo.R;

/**
 * Network state of the device.
 */
public class NetUtil {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active; every check below treats that as not connected.
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetWorkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetEnable() {
        return isNetWorkAvailable();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        // A connected mobile network gives false here, while isNetWorkAvailable gives true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Like isNetWorkAvailable, with a toast when there is no network.
     */
    public static boolean toastNetWorkAvailable() {
        if (isNetWorkAvailable()) {
            return true;
        }
        ToastUtils.showToast(AppUtils.getResource().getString(R.string.no_network));
        return false;
    }
}
