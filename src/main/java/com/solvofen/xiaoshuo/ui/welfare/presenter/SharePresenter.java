/*
 * Loads invitation data for the sharing screen and passes it to the view. Each method reads the
 * user's token through UserManager, calls BookApi on the io scheduler, receives its callbacks on
 * the main thread and registers the subscription with the RxPresenter base through addSubscrebe.
 * On success the result goes to the view and ActionBuryManager is sent the method's name with 1.
 * On failure it is sent the same name with 0, and the view gets no error call. The two methods
 * share nothing but mBookApi and the view, so they can be called in any order.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import android.content.Context;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyInvitationBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.ShareContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SharePresenter extends RxPresenter<ShareContract.View>
        implements ShareContract.Presenter<ShareContract.View> {

    /**
     * Set once by the injected constructor, and every request in this class goes through it.
     */
    private BookApi mBookApi;

    @Inject
    public SharePresenter(BookApi mBookApi) {
        this.mBookApi = mBookApi;
    }

    /**
     * Sends the token together with the caller's code unchanged. RetryWithDelay(1, 2) allows one
     * re-subscription two seconds after an error. The DailyShareBean from the reply goes to
     * showShareInfo.
     */
    public void getInvitationUrl(Context context,String code) {
        addSubscrebe(mBookApi.getInvitationUrl(UserManager.getInstance().getToken(context),code)
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<DailyShareBean>>() {
                    @Override
                    public void onStart() {
                        // The dialog opens before the request starts, and onFinish below calls
                        // complete on the same view.
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<DailyShareBean> data) {
                        mView.showShareInfo(data.getData());
                        // The report is made only after the view has been updated, so an exception
                        // thrown in showShareInfo would skip it. Its label matches the method name
                        // so the 1 here and the 0 below can be told apart.
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getInvitationUrl",1);
                    }

                    @Override
                    public void onFail(String message) {
                        // Only the 0 report is made here. The message is dropped and nothing is
                        // logged.
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getInvitationUrl",0);
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    // Left empty, so the no-network case adds no view call of its own.
                    @Override
                    public void noNetWork() {

                    }
                }));
    }

    /**
     * Uses the same pipeline as getInvitationUrl but takes only the token. The DailyInvitationBean
     * goes to showInvitationInfo, and outcomes are reported under the name getInvitationInfo.
     */
    public void getInvitationInfo(Context context) {
        addSubscrebe(mBookApi.getInvitationInfo(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<DailyInvitationBean>>() {
                    @Override
                    public void onStart() {
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<DailyInvitationBean> data) {
                        mView.showInvitationInfo(data.getData());
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getInvitationInfo",1);
                    }

                    @Override
                    public void onFail(String message) {
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getInvitationInfo",0);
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
