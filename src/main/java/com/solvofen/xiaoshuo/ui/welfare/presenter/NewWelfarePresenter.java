/*
 * Drives the welfare screen's task, sign-in, reading, share and award data. Each public method
 * starts one BookApi request and hands the decoded result to mView, and most of them send the
 * token that UserManager returns for the given Context. Every request runs the same chain:
 * RetryWithDelay(1, 2), which in that library means one retry after a 2-second wait, then the call
 * on the io scheduler, then callbacks on the Android main thread, with the subscription registered
 * through addSubscrebe. Each success or failure callback also reports the API name with 1 or 0
 * through ActionBuryManager, passing the shared mBookApi and mCompositeSubscription. Reporting or
 * claiming a task chains into getUserTasks, and claiming also chains into getUserAward, so the
 * view gets refreshed data without a separate call.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import android.content.Context;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.NetSubscription2;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.welfare.AwardType;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.ReadingStateBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignStateBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TaskStatusBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TasksInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.NewWelfareContract;
import com.solvofen.xiaoshuo.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view is reached only through mView from the RxPresenter base, and this class declares no
 * field besides mBookApi. Repeated calls therefore simply start repeated, independent requests.
 */
public class NewWelfarePresenter extends RxPresenter<NewWelfareContract.View>
        implements NewWelfareContract.Presenter<NewWelfareContract.View> {

    /**
     * Used by every request and by every ActionBuryManager report. Because it is public, code
     * outside the class can read or replace the instance all of these share.
     */
    public BookApi mBookApi;

    /**
     * Constructor injection is the only way the field is set here. The factory in this package
     * calls this constructor with the instance its BookApi provider returns.
     */
    @Inject
    public NewWelfarePresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void getTaskList() {
        // Fetches the task definitions without a user token, unlike the per-user calls below.
        // retryWhen sits before subscribeOn, so a retry subscribes to the request again on the io
        // scheduler. observeOn then moves every callback, including those touching mView, to the
        // main thread.
        addSubscrebe(mBookApi.getTaskInfos()
                .retryWhen(new RetryWithDelay(1,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<List<TasksInfoBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TasksInfoBean>> listBaseResponse) {
                        // getData() is passed straight through, so a null data field reaches
                        // refreshTaskList as null.
                        mView.refreshTaskList(listBaseResponse.getData());
                        // The report runs after the view refresh, so an exception thrown by
                        // refreshTaskList skips the success report.
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getTaskInfos",1);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // The error text is neither logged nor shown here, unlike the token-based
                        // calls below; only the 0 outcome is recorded.
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getTaskInfos",0);
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    @Override
                    public void noNetWork() {
                        // Without a network the view still gets a list: a single TasksInfoBean
                        // built with its default constructor. In this path refreshTaskList
                        // therefore receives a one-element list rather than no call at all.
                        TasksInfoBean tasksInfoBean = new TasksInfoBean();
                        List<TasksInfoBean> list = new ArrayList<>();
                        list.add(tasksInfoBean);
                        mView.refreshTaskList(list);
                    }
                }));
    }

    /**
     * isDaily is the daily flag. Callers in this class pass tasksInfoBean.isDaily(), and the flag
     * goes back to refreshTaskStatus so the view can tell which group the statuses belong to.
     */
    public void getUserTasks(Context context, boolean isDaily){

        // isDaily is captured by the anonymous subscriber. The value sent with the request is
        // therefore the one echoed to refreshTaskStatus, even when a daily and a non-daily request
        // overlap.
        addSubscrebe(mBookApi.getUserTasks(UserManager.getInstance().getToken(context),isDaily)
                .retryWhen(new RetryWithDelay(1,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<List<TaskStatusBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TaskStatusBean>> listBaseResponse) {
                        mView.refreshTaskStatus(isDaily,listBaseResponse.getData());
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getUserTasks",1);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Failures here are written to AppLog before the 0 outcome is reported,
                        // which getTaskList does not do.
                        AppLog.e(errorMsg);
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getUserTasks",0);
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    // There is no offline placeholder here, so refreshTaskStatus is not called in
                    // this path.
                    @Override
                    public void noNetWork() {

                    }
                }));
    }

    @Override
    public void reportTask(Context context,TasksInfoBean tasksInfoBean) {

        // tasksInfoBean must be non-null, because getId() is read while the request is being
        // built, before any subscription exists.
        addSubscrebe(mBookApi.reportTask(UserManager.getInstance().getToken(context),tasksInfoBean.getId())
                .retryWhen(new RetryWithDelay(1,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse>() {
                    @Override
                    public void onStart() {
                        // The dialog opened here is paired with complete() in onFinish.
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Only code 1 counts as accepted. Then the status list for the task's
                        // daily or non-daily group is fetched again and success is recorded. Any
                        // other code triggers neither the refresh nor a tracking report.
                        if (baseResponse.getCode()==1){
                            getUserTasks(context,tasksInfoBean.isDaily());
                            ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"reportTask",1);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        AppLog.e(errorMsg);
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"reportTask",0);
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
    public void getTaskAward(Context context,TasksInfoBean tasksInfoBean){

        addSubscrebe(mBookApi.getTaskAward(UserManager.getInstance().getToken(context),tasksInfoBean.getId())
                .retryWhen(new RetryWithDelay(1,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse>() {
                    @Override
                    public void onStart() {
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The response code is not checked here, so any successful response
                        // refreshes the task statuses for the bean's group and the user's
                        // AwardType.XIANJIN award. These are two new requests, and the onFinish of
                        // each calls complete() again, so one claim can lead to three complete()
                        // calls.
                        getUserTasks(context,tasksInfoBean.isDaily());
                        getUserAward(context, AwardType.XIANJIN.getType());
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getTaskAward",1);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        AppLog.e(errorMsg);
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getTaskAward",0);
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

    public void addDailySign(Context context) {
        // Sends the sign request with only the token. The raw BaseResponse, code included, goes to
        // resetSign, so the view decides how to react to the result.
        addSubscrebe(mBookApi.dailySign(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse>() {
                    @Override
                    public void onStart() {
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.resetSign(baseResponse);
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"dailySign",1);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        AppLog.e(errorMsg);
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"dailySign",0);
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

    public void repairSignRecord(Context context,String signDate) {
        // signDate is sent as given, with no format check here. The result goes to the same
        // resetSign handler as addDailySign, so that callback alone does not tell the view which
        // of the two requests produced it.
        addSubscrebe(mBookApi.repairSign(UserManager.getInstance().getToken(context),signDate)
                .retryWhen(new RetryWithDelay(1,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse>() {
                    @Override
                    public void onStart() {
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.resetSign(baseResponse);
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"repairSign",1);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        AppLog.e(errorMsg);
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"repairSign",0);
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

    public void getSignRecord(Context context) {

        // Uses NetSubscription2, whose onSuccess receives the SignStateBean itself instead of a
        // BaseResponse wrapper. Its onStart and onFinish are empty, so this request neither opens
        // a dialog nor calls complete().
        addSubscrebe(mBookApi.getSignState(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription2<SignStateBean>() {

                    @Override
                    public void onSuccess(SignStateBean bean) {

                        mView.resetSignDays(bean);
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getSignState",1);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getSignState",0);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void noNetWork() {

                    }
                }));
    }

    public void getReadingState(Context context) {
        // Follows the getSignRecord pattern: the ReadingStateBean arrives unwrapped, with no
        // dialog and no complete() call.
        addSubscrebe(mBookApi.getReadingState(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription2<ReadingStateBean>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ReadingStateBean readingStateBean) {
                        mView.resetReadingDays(readingStateBean);
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getReadingState",1);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getReadingState",0);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void noNetWork() {

                    }
                }));
    }

    public  void getShareImg(String url) {
        // Takes a caller-supplied url instead of a token. It calls complete() on finish without a
        // matching showDialog in onStart.
        addSubscrebe(mBookApi.getDailyShare(url)
                .retryWhen(new RetryWithDelay(1,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<DailyShareBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<DailyShareBean> dailyShareBeanBaseResponse) {
                        mView.showShareInfo(dailyShareBeanBaseResponse.getData());
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getDailyShare",1);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getDailyShare",0);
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

    public void getUserAward(Context context,int awardType) {
        // awardType is the int of an AwardType constant; for example, getTaskAward passes
        // AwardType.XIANJIN.getType(). The award data is unwrapped from the response with
        // getData() before it reaches showUserAwardInfo.
        addSubscrebe(mBookApi.getUserAward(UserManager.getInstance().getToken(context),awardType)
                .retryWhen(new RetryWithDelay(1,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<UserAwardBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<UserAwardBean> baseResponse) {
                        mView.showUserAwardInfo(baseResponse.getData());
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getUserAward",1);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getUserAward",0);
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
