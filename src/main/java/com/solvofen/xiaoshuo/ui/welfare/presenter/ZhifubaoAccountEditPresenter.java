/*
 * Submits a phone number as the Alipay account to bind to the logged-in user. bindingZhifubao
 * sends it with the UserManager token and retries through RetryWithDelay. It works on the IO
 * scheduler and answers on the main thread: the dialog opens at the start, the server message is
 * shown, an event is posted only for code 1, and complete() runs in onFinish. Each outcome is also
 * reported to ActionBuryManager under bindingZhifubao.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import android.content.Context;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.welfare.contrct.ZhifubaoAccountEditContract;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定支付宝账号。成功后发出 "binding_zhifubao_account"，账号页据此重新读取绑定信息。
 */
public class ZhifubaoAccountEditPresenter extends RxPresenter<ZhifubaoAccountEditContract.View>
        implements ZhifubaoAccountEditContract.Presenter<ZhifubaoAccountEditContract.View> {

    private BookApi mBookApi;

    @Inject
    public ZhifubaoAccountEditPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    /**
     * The phone value is sent as given; this method does not check or trim it.
     */
    public void bindingZhifubao(Context context, String phone) {
        addSubscrebe(mBookApi.bindingZhifubao(UserManager.getInstance().getToken(context), phone)
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse>() {
                    @Override
                    public void onStart() {
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        // The message is shown before the code is checked, so the user sees the
                        // server's text whether or not the binding succeeded.
                        ToastUtils.showToast(data.getMessage());
                        if (data.getCode() == 1) {
                            // The event carries only its key and a null payload, so subscribers
                            // get no phone number from it. Codes other than 1 post nothing.
                            EventBus.getDefault().post(new BaseEvent<>("binding_zhifubao_account", null));
                        }
                        // This reports 1 for every reply that arrives, even one whose code is not
                        // 1.
                        ActionBuryManager.reportApiAction(mBookApi, mCompositeSubscription, "bindingZhifubao", 1);
                    }

                    @Override
                    public void onFail(String message) {
                        // A failed request only shows a toast and is reported. The view gets no
                        // error call before complete().
                        ToastUtils.showToast(message);
                        ActionBuryManager.reportApiAction(mBookApi, mCompositeSubscription, "bindingZhifubao", 0);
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
