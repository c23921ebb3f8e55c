/*
 * Each getAdsOperation call loads the ad-settings map once, on the io scheduler. The result is
 * delivered to the attached view on the main thread. The subscription is registered with
 * RxPresenter through addSubscrebe. Failure and no-network leave the view untouched, so its
 * current switches stay as they are.
 */
package com.solvofen.xiaoshuo.ad.presenter;

import com.solvofen.xiaoshuo.ad.contract.AppAdsContract;
import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the server's ad-settings map for the view. mBookApi is public because TaskWebActivity
 * hands it to ActionBuryManager.
 */
public class AdsPresenter extends RxPresenter<AppAdsContract.View>
        implements AppAdsContract.Presenter<AppAdsContract.View> {

    public BookApi mBookApi;

    @Inject
    public AdsPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void getAdsOperation() {
        // By RetryWithDelay's (maxRetries, delay) arguments, a failed request is retried once
        // after a short pause before onFail is reached.
        addSubscrebe(mBookApi.getAdsOperation()
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> data) {
                        // If no view is attached when the answer arrives, the map is dropped.
                        if (mView != null) {
                            mView.refreshAdsOperation(data.getData());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // The stored switches, or their defaults, stay in force.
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
