/*
 * Loads one reward type's balance and its ledger pages for the earnings screen through two
 * separate requests built the same way. Each request takes the token from UserManager, retries
 * through RetryWithDelay, works on the IO scheduler and calls back on the main thread. Each
 * success passes the data, together with the requested type, to the view. Each outcome is reported
 * to ActionBuryManager under the API's name, with 1 for success and 0 for failure. Both requests
 * call complete() from onFinish.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import android.content.Context;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardRecordBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.MineEarningsContract;
import com.solvofen.xiaoshuo.utils.AppLog;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的收益：按奖励类型(AwardType)读取余额和收支记录，结果连同类型交给 view。
 */
public class MineEarningsPresenter extends RxPresenter<MineEarningsContract.View>
        implements MineEarningsContract.Presenter<MineEarningsContract.View> {

    private BookApi mBookApi;

    @Inject
    public MineEarningsPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    /**
     * type is final so that the callback can hand it back with the result. If both types are
     * loading at once, the view tells the replies apart by this value, not by the order they
     * arrive in.
     */
    public void getUserAward(Context context, final int type) {
        addSubscrebe(mBookApi.getUserAward(UserManager.getInstance().getToken(context), type)
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<UserAwardBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<UserAwardBean> data) {
                        mView.showUserAwardInfo(data.getData(), type);
                        // Success is reported for every reply that reaches onSuccess, without
                        // checking its code. The report reuses mBookApi and the presenter's
                        // mCompositeSubscription.
                        ActionBuryManager.reportApiAction(mBookApi, mCompositeSubscription, "getUserAward", 1);
                    }

                    @Override
                    public void onFail(String message) {
                        // A failure is only logged and reported. The view gets no error call, only
                        // the complete() from onFinish.
                        AppLog.e(message);
                        ActionBuryManager.reportApiAction(mBookApi, mCompositeSubscription, "getUserAward", 0);
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    @Override
                    public void noNetWork() {

                    }
                }));
    }

    /**
     * page is sent to the server unchanged, and the paging rules are not set here. The callback
     * hands type back so that the view can put the rows under the matching type.
     */
    public void getAwardRecords(Context context, final int type, int page) {
        addSubscrebe(mBookApi.getAwardRecords(UserManager.getInstance().getToken(context), type, page)
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<List<UserAwardRecordBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UserAwardRecordBean>> data) {
                        // The list is passed on as the reply holds it. An empty page reaches the
                        // view as an empty list, not as a failure.
                        mView.showUserAwardRecord(data.getData(), type);
                        ActionBuryManager.reportApiAction(mBookApi, mCompositeSubscription, "getAwardRecords", 1);
                    }

                    @Override
                    public void onFail(String message) {
                        AppLog.e(message);
                        ActionBuryManager.reportApiAction(mBookApi, mCompositeSubscription, "getAwardRecords", 0);
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    @Override
                    public void noNetWork() {

                    }
                }));
    }
}
