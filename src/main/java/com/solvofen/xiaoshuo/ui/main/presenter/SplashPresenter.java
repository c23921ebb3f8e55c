package com.solvofen.xiaoshuo.ui.main.presenter;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.ui.main.contract.SplashContract;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.DeviceUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Start screen presenter: registers the device with the server (with the invite code the start
 * kept); the guest it answers is not kept as a logged-in user.
 */
public class SplashPresenter extends RxPresenter<SplashContract.View>
        implements SplashContract.Presenter<SplashContract.View> {

    public BookApi bookApi;

    public SplashPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void initDeviceData() {
        addSubscrebe(bookApi.registerDevice(DeviceUtils.getUID(AppUtils.getAppContext()),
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
                }));
    }
}
