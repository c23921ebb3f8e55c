/*
 * Forwards user-action reports to ActionBuryPresenter, with the same three identifiers built fresh
 * on every call: the "UID/channel/version" string, the device UUID and the current UUID. The
 * public methods differ only in the extra payload placed after the action (elapsed process,
 * description, ad position plus description, chapter id or response code) and in which presenter
 * method receives it. No state is kept here; the caller's BookApi and CompositeSubscription are
 * passed through unchanged.
 */
package com.solvofen.xiaoshuo.manager;

import com.solvofen.xiaoshuo.BuildConfig;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.ad.presenter.ActionBuryPresenter;
import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.DeviceUtils;
import com.solvofen.xiaoshuo.utils.DeviceUuidFactory;

import rx.subscriptions.CompositeSubscription;

public class ActionBuryManager {


    /**
     * The first identifier joins the device UID, the UMENG_CHANNEL manifest value and the version
     * name, e.g. UID "u1" on channel "c" gives "u1/c/2.6.4". The next two come from
     * DeviceUuidFactory: the device UUID as a string, then the current UUID.
     */
    public static void reportAction(BookApi bookApi, CompositeSubscription subscription, String action) {
        // The identifier string is rebuilt on each report, so a changed UID or channel value shows
        // up in the next report without any reset; the DeviceUuidFactory instance is looked up
        // twice, once per UUID argument.
        ActionBuryPresenter.reportAction(bookApi, subscription, DeviceUtils.getUID(AppUtils.getAppContext()) + "/" + AppUtils.getAppMetaData("UMENG_CHANNEL") + "/" + BuildConfig.VERSION_NAME, DeviceUuidFactory.getInstance(ReaderApplication.getsInstance()).getDeviceUuid().toString(), DeviceUuidFactory.getInstance(ReaderApplication.getsInstance()).getCurrentUuid(), action);
    }

    /**
     * Same identifiers as reportAction, with the process string passed as the last argument.
     */
    public static void reportTimeAction(BookApi bookApi, CompositeSubscription subscription, String action, String process) {
        ActionBuryPresenter.reportTimeAction(bookApi, subscription, DeviceUtils.getUID(AppUtils.getAppContext()) + "/" + AppUtils.getAppMetaData("UMENG_CHANNEL") + "/" + BuildConfig.VERSION_NAME, DeviceUuidFactory.getInstance(ReaderApplication.getsInstance()).getDeviceUuid().toString(), DeviceUuidFactory.getInstance(ReaderApplication.getsInstance()).getCurrentUuid(), action, process);
    }

    /**
     * The describe string goes after the action, in the same slot process takes in
     * reportTimeAction.
     */
    public static void reportDescAction(BookApi bookApi, CompositeSubscription subscription, String action, String describe) {
        ActionBuryPresenter.reportDescAction(bookApi, subscription, DeviceUtils.getUID(AppUtils.getAppContext()) + "/" + AppUtils.getAppMetaData("UMENG_CHANNEL") + "/" + BuildConfig.VERSION_NAME, DeviceUuidFactory.getInstance(ReaderApplication.getsInstance()).getDeviceUuid().toString(), DeviceUuidFactory.getInstance(ReaderApplication.getsInstance()).getCurrentUuid(), action, describe);
    }

    /**
     * adPos and describe are both Strings, so swapping them would still compile; the presenter
     * receives adPos first, then describe.
     */
    public static void reportAdDescAction(BookApi bookApi, CompositeSubscription subscription, String action, String adPos, String describe) {
        ActionBuryPresenter.reportAdDescAction(bookApi, subscription, DeviceUtils.getUID(AppUtils.getAppContext()) + "/" + AppUtils.getAppMetaData("UMENG_CHANNEL") + "/" + BuildConfig.VERSION_NAME, DeviceUuidFactory.getInstance(ReaderApplication.getsInstance()).getDeviceUuid().toString(), DeviceUuidFactory.getInstance(ReaderApplication.getsInstance()).getCurrentUuid(), action, adPos, describe);
    }

    /**
     * The chapter id travels as a String after the action, e.g. action "read" with chaptId "123".
     */
    public static void reportReadAction(BookApi bookApi, CompositeSubscription subscription, String action, String chaptId) {
        ActionBuryPresenter.reportReadAction(bookApi, subscription, DeviceUtils.getUID(AppUtils.getAppContext()) + "/" + AppUtils.getAppMetaData("UMENG_CHANNEL") + "/" + BuildConfig.VERSION_NAME, DeviceUuidFactory.getInstance(ReaderApplication.getsInstance()).getDeviceUuid().toString(), DeviceUuidFactory.getInstance(ReaderApplication.getsInstance()).getCurrentUuid(), action, chaptId);
    }

    /**
     * The only variant with a numeric payload; code is passed as an int after the action.
     */
    public static void reportApiAction(BookApi bookApi, CompositeSubscription subscription, String action, int code) {
        ActionBuryPresenter.reportApiAction(bookApi, subscription, DeviceUtils.getUID(AppUtils.getAppContext()) + "/" + AppUtils.getAppMetaData("UMENG_CHANNEL") + "/" + BuildConfig.VERSION_NAME, DeviceUuidFactory.getInstance(ReaderApplication.getsInstance()).getDeviceUuid().toString(), DeviceUuidFactory.getInstance(ReaderApplication.getsInstance()).getCurrentUuid(), action, code);
    }
}
