/*
 * Holds the home screen's two server calls. goVersion asks for a newer version with one retry,
 * passes whatever data comes back to the view, then completes it. initDeviceData sends the
 * registration built by registerDevice, a static helper that SplashPresenter also uses, so both
 * screens register the same way. Both subscriptions go to addSubscrebe, which ties them to the
 * presenter.
 */
package com.solvofen.xiaoshuo.ui.main.presenter;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.ui.main.bean.AppVersionBean;
import com.solvofen.xiaoshuo.ui.main.contract.MainContract;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.DeviceUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server for a newer version (null data = none) and registers the device as a guest.
 */
public class MainPresenter extends RxPresenter<MainContract.View>
        implements MainContract.Presenter<MainContract.View> {

    public BookApi bookApi;

    @Inject
    public MainPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void goVersion(String version, String packageName) {
        // RetryWithDelay(1, 2) resubscribes once after a two-second wait, so a failing request
        // gets at most two attempts before onFail.
        addSubscrebe(bookApi.getVersion(version, packageName)
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<AppVersionBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<AppVersionBean> data) {
                        // The response code is not checked here; the data of any answer, null
                        // included, goes to showVersion.
                        mView.showVersion(data.getData());
                    }

                    @Override
                    public void onFail(String message) {
                        mView.showError();
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    // A missing network shows the view nothing here.
                    @Override
                    public void noNetWork() {
                    }
                }));
    }

    @Override
    public void initDeviceData() {
        addSubscrebe(registerDevice(bookApi));
    }

    /**
     * Registers this device (with the invite code the start kept) so the server knows it after a
     * logout; the guest it answers is not kept as a logged-in user. SplashPresenter sends it too.
     */
    static Subscription registerDevice(BookApi bookApi) {
        // Sends the device UID, the UMENG_CHANNEL meta-data value and the saved invite code, or
        // null when none was stored, with the same single retry. Every callback is empty, so the
        // result and any failure are dropped, and the subscription is returned for the calling
        // presenter to hold.
        return bookApi.registerDevice(DeviceUtils.getUID(AppUtils.getAppContext()),
                AppUtils.getAppMetaData("UMENG_CHANNEL"),
                SharedPreferencesUtil.getInstance().getString(Constant.INVITE_CODE, null))
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> data) {
                    }

                    @Override
                    public void onFail(String message) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void noNetWork() {
                    }
                });
    }
}
