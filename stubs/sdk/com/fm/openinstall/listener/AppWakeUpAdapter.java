// Stand-in for the OpenInstall SDK: the wake-up callback; not the vendor's code.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/**
 * Receives the data of a wake-up.
 */
public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
