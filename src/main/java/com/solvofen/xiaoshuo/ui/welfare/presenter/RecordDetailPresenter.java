/*
 * Loads the record detail screen's data: the getIntegralInfo list for a given time, the header
 * summary and the task list. Each comes from one BookApi request that runs on the io scheduler,
 * delivers callbacks on the Android main thread and is registered through addSubscrebe. Every
 * success or failure reports a tracking label with 1 or 0 through ActionBuryManager. Two labels
 * differ from their method names: myRecordHeadData reports getUserIntegralAndToday, and
 * getTaskList reports getIntegralTitle. Only getTaskList retries; the two token-based calls open a
 * dialog on start and go to failure without any retry.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import android.content.Context;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.welfare.bean.MyRecordNewHeadBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.RecordDetailBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.RecordDetailContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The contract's view is reached only through mView from the RxPresenter base, so every callback
 * below assumes a view has been set.
 */
public class RecordDetailPresenter extends RxPresenter<RecordDetailContract.View>
        implements RecordDetailContract.Presenter<RecordDetailContract.View> {

    /**
     * Private here, unlike the public field in NewWelfarePresenter, and set once by the injected
     * constructor.
     */
    private BookApi mBookApi;

    @Inject
    public RecordDetailPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }


    @Override
    public void getIntegralInfo(Context context, String time) {
        // time is passed to the API unchanged, together with the user's token. There is no
        // retryWhen, so the first error goes straight to onFail.
        addSubscrebe(mBookApi.getIntegralInfo(UserManager.getInstance().getToken(context),time).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<List<RecordDetailBean>>>() {
                    @Override
                    public void onStart() {
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<RecordDetailBean>> listBaseResponse) {
                        // The list from getData() goes to refreshList as is, null included.
                        mView.refreshList(listBaseResponse.getData());
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getIntegralInfo",1);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getIntegralInfo",0);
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

    @Override
    public void myRecordHeadData(Context context) {
        // The tracking label for this request is getUserIntegralAndToday rather than the method
        // name, so anyone searching the reports must use that label.
        addSubscrebe(mBookApi.getMyrecordHead(UserManager.getInstance().getToken(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<MyRecordNewHeadBean>>() {
                    @Override
                    public void onStart() {
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<MyRecordNewHeadBean> myRecordNewHeadBeanBaseResponse) {
                        mView.getHeadList(myRecordNewHeadBeanBaseResponse.getData());
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getUserIntegralAndToday",1);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Errors are neither logged nor shown here; only the 0 outcome is
                        // recorded.
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getUserIntegralAndToday",0);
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

    @Override
    public void getTaskList(){
        // Needs no token, and it is the only request in this class wrapped in RetryWithDelay(1,
        // 2), which retries once before failing.
        addSubscrebe(mBookApi.getTaskList()
                .retryWhen(new RetryWithDelay(1,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<List<WelfareViewBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<WelfareViewBean>> listBaseResponse) {
                        mView.getTaskList(listBaseResponse.getData());
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getIntegralTitle",1);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getIntegralTitle",0);
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    @Override
                    public void noNetWork() {
                        // With no network, the view gets a one-element list holding a default
                        // WelfareViewBean instead of no call. This matches
                        // NewWelfarePresenter.getTaskList.
                        WelfareViewBean welfareViewBean = new WelfareViewBean();
                        List<WelfareViewBean> list = new ArrayList<>();
                        list.add(welfareViewBean);
                        mView.getTaskList(list);
                    }
                }));
    }
}
