/*
 * Each public method is a thin front on the private report call. It fills the one extra field its
 * kind of report carries and passes null for the rest, and Retrofit leaves null form fields out of
 * the request. Every request is added to the caller's CompositeSubscription, so clearing that
 * subscription cancels reports still in flight. The server's answer is ignored, and a failure is
 * only logged under the action name.
 */
package com.solvofen.xiaoshuo.ad.presenter;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.utils.AppLog;

import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Sends the analytics reports to the server (reportAction), each with the three identifiers
 * ActionBuryManager builds; the answer is not waited for.
 */
public class ActionBuryPresenter {

    public static void reportAction(BookApi bookApi, CompositeSubscription subscription, String uid, String deviceUuid,
                                    String currentUuid, String action) {
        report(bookApi, subscription, uid, deviceUuid, currentUuid, action, null, null, null, null, null);
    }

    public static void reportTimeAction(BookApi bookApi, CompositeSubscription subscription, String uid, String deviceUuid,
                                        String currentUuid, String action, String process) {
        report(bookApi, subscription, uid, deviceUuid, currentUuid, action, process, null, null, null, null);
    }

    public static void reportDescAction(BookApi bookApi, CompositeSubscription subscription, String uid, String deviceUuid,
                                        String currentUuid, String action, String describe) {
        report(bookApi, subscription, uid, deviceUuid, currentUuid, action, null, describe, null, null, null);
    }

    public static void reportAdDescAction(BookApi bookApi, CompositeSubscription subscription, String uid, String deviceUuid,
                                          String currentUuid, String action, String adPos, String describe) {
        report(bookApi, subscription, uid, deviceUuid, currentUuid, action, null, describe, adPos, null, null);
    }

    public static void reportReadAction(BookApi bookApi, CompositeSubscription subscription, String uid, String deviceUuid,
                                        String currentUuid, String action, String chaptId) {
        report(bookApi, subscription, uid, deviceUuid, currentUuid, action, null, null, null, chaptId, null);
    }

    public static void reportApiAction(BookApi bookApi, CompositeSubscription subscription, String uid, String deviceUuid,
                                       String currentUuid, String action, int code) {
        // The int is boxed into the Integer slot. Every other report passes null there, so no code
        // field is sent with them.
        report(bookApi, subscription, uid, deviceUuid, currentUuid, action, null, null, null, null, code);
    }

    private static void report(BookApi bookApi, CompositeSubscription subscription, String uid, String deviceUuid,
                               String currentUuid, String action, String process, String describe, String adPos,
                               String chaptId, Integer code) {
        // No observeOn is used, so both callbacks run on the io thread; neither touches a view.
        // For example, reportReadAction with chaptId "12" sends uid, deviceUuid, currentUuid,
        // action and chaptId=12, and nothing else.
        subscription.add(bookApi.reportAction(uid, deviceUuid, currentUuid, action, process, describe, adPos, chaptId, code)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, e -> AppLog.e("ActionBury", action + ": " + e.getMessage())));
    }
}
