package com.solvofen.xiaoshuo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.solvofen.xiaoshuo.BuildConfig;

/**
 * The application context and what hangs on it: resources, manifest meta-data, the app's tag,
 * posting to the main thread. ReaderApplication calls init first thing.
 */
public class AppUtils {

    private static Context sContext;
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static Resources getResource() {
        return sContext.getResources();
    }

    /**
     * A &lt;meta-data&gt; value of the application, or null when absent.
     */
    public static String getAppMetaData(String key) {
        try {
            ApplicationInfo info = sContext.getPackageManager()
                    .getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The tag the server knows this app by (share content and web pages are per app).
     */
    public static String getTagFormAppId() {
        switch (BuildConfig.APPLICATION_ID) {
            case "com.xingyue.zhuishu":
                return "quanben";
            case "com.xiangyu.jinri":
                return "jinri";
            default:
                return "solvofen";
        }
    }

    /**
     * True when the launcher started this activity again on top of a running task; the activity
     * is then finished, so the running task shows as it was.
     */
    public static boolean isFirstOpen(Activity activity) {
        Intent intent = activity.getIntent();
        if (!activity.isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(intent.getAction())) {
            activity.finish();
            return true;
        }
        return false;
    }

    public static void runOnUI(Runnable runnable) {
        sUiHandler.post(runnable);
    }

    public static void runOnUIDelayed(Runnable runnable, long delayMillis) {
        sUiHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Called when the home screen goes away: drops what runOnUI/runOnUIDelayed still had pending.
     */
    public static void destroy(Activity activity) {
        sUiHandler.removeCallbacksAndMessages(null);
    }
}
