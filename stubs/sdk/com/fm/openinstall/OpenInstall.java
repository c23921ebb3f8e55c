// Stand-in for the OpenInstall SDK: there is never wake-up data; not the vendor's code.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;

/**
 * Install and wake-up attribution. No intent carries wake-up data here, so the adapter is never
 * called.
 */
public final class OpenInstall {

    private OpenInstall() {
    }

    public static void init(Context context) {
    }

    /**
     * @return whether the intent is a wake-up: always false.
     */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        return false;
    }
}
