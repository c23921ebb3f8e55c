/*
 * Loads the user's bound Zhifubao accounts. showUserBinding sends the user's token to
 * BookApi.showUserBinding on an io scheduler and handles the response on the main thread through a
 * NetSubscription. On success the list goes to the view; on failure the message is logged. Each
 * outcome is also reported through ActionBuryManager under "showUserBinding", and that call shares
 * the presenter's composite subscription.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import android.content.Context;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserBindingZhifubaoBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.ZhifubaoAccountContract;
import com.solvofen.xiaoshuo.utils.AppLog;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付宝账号：读取用户已绑定的支付宝账号列表。
 */
public class ZhifubaoAccountPresenter extends RxPresenter<ZhifubaoAccountContract.View>
        implements ZhifubaoAccountContract.Presenter<ZhifubaoAccountContract.View> {

    private BookApi mBookApi;

    @Inject
    public ZhifubaoAccountPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    public void showUserBinding(Context context) {
        // The token is read once, when the request is built. With retryWhen and RetryWithDelay(1,
        // 2), an error resubscribes to the request before onFail can see it.
        addSubscrebe(mBookApi.showUserBinding(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<List<UserBindingZhifubaoBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UserBindingZhifubaoBean>> data) {
                        // The list reaches the view exactly as received, including null or empty.
                        // The last reportApiAction argument marks the outcome: 1 here and 0 in
                        // onFail.
                        mView.resetZhifubaoAccount(data.getData());
                        ActionBuryManager.reportApiAction(mBookApi, mCompositeSubscription, "showUserBinding", 1);
                    }

                    @Override
                    public void onFail(String message) {
                        AppLog.e(message);
                        ActionBuryManager.reportApiAction(mBookApi, mCompositeSubscription, "showUserBinding", 0);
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
