/*
 * Drives the welfare screen: task lists, the gold balance, IntegralDay data, sign-in and its
 * record, sign awards, point spending and a share image. Every method builds one BookApi request,
 * most of them with the user's token from UserManager. Each runs on the io scheduler with one
 * delayed retry, receives its callbacks on the main thread and hands its subscription to the
 * RxPresenter base through addSubscrebe. Results are passed straight to a matching view method,
 * and failures are mostly logged or ignored. The methods share only mBookApi and the view, so they
 * may be called in any order, though getTaskList and getTaskState both feed refreshTaskList.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import android.content.Context;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.welfare.bean.AwardInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.IntegralDayBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserSignBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.WelfareContract;
import com.solvofen.xiaoshuo.utils.AppLog;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：福利中心p
 */

public class WelfarePresenter extends RxPresenter<WelfareContract.View>
        implements WelfareContract.Presenter<WelfareContract.View> {

    /**
     * Set once by the injected constructor, and every request here uses it.
     */
    private BookApi mBookApi;

    @Inject
    public WelfarePresenter(BookApi mBookApi) {
        this.mBookApi = mBookApi;
    }

    /**
     * Requests the task list without any token, so a signed-in user is not needed. onStart does
     * nothing, so no dialog is shown for this call.
     */
    @Override
    public void getTaskList() {
        // RetryWithDelay(1, 2) allows one re-subscription two seconds after an error. subscribeOn
        // moves the request to the io scheduler, and observeOn brings the callbacks back to the
        // main thread for the view.
        addSubscrebe(mBookApi.getTaskList()
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<List<WelfareViewBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<WelfareViewBean>> data) {
                        mView.refreshTaskList(data.getData());
                    }

                    // Errors are dropped here without any view call or log.
                    @Override
                    public void onFail(String message) {

                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    @Override
                    public void onStart() {

                    }

                    // Without a network the view still gets a list of size 1, holding one
                    // WelfareViewBean made with its default constructor. This means
                    // refreshTaskList is called in this case too.
                    @Override
                    public void noNetWork() {
                        WelfareViewBean welfareViewBean = new WelfareViewBean();
                        List<WelfareViewBean> beanList = new ArrayList<>();
                        beanList.add(welfareViewBean);

                        mView.refreshTaskList(beanList);
                    }
                }));
    }

    /**
     * Fetches the tasks with the user's token and hands them to the same refreshTaskList as
     * getTaskList. If both are running, the later onSuccess makes the last refreshTaskList call.
     */
    @Override
    public void getTaskState(Context context) {
        addSubscrebe(mBookApi.getTaskState(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<List<WelfareViewBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<WelfareViewBean>> data) {
                        mView.refreshTaskList(data.getData());
                    }

                    @Override
                    public void onFail(String message) {
                        // This is the only method in the class that shows a failure to the user,
                        // as a toast with the failure message.
                        ToastUtils.showToast(message);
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
     * Sends the token and passes the Integer payload unchanged to resetGoldAmount. Failures are
     * silent.
     */
    @Override
    public void getGoldAmount(Context context) {
        addSubscrebe(mBookApi.getGoldAmount(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<Integer>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> data) {
                        mView.resetGoldAmount(data.getData());
                    }

                    @Override
                    public void onFail(String message) {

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
     * Loads the IntegralDayBean for the token. This is the only call of resetIntegralDay in the
     * class, and it passes true as the second argument.
     */
    @Override
    public void getIntegralDay(Context context) {
        addSubscrebe(mBookApi.getIntegralDay(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<IntegralDayBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<IntegralDayBean> data) {
                        mView.resetIntegralDay(data.getData(),true);
                    }

                    @Override
                    public void onFail(String message) {
                        // The failure is only logged, and the view is not told.
                        AppLog.e(message);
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
     * Sends key and value with the token exactly as given. The returned IntegralDayBean is left
     * unused in onSuccess, so the view sees only showDialog and complete. To show new figures, the
     * view has to fetch them separately, for example with getIntegralDay.
     */
    @Override
    public void setIntegralDay(Context context,String key,String value) {
        addSubscrebe(mBookApi.setIntegralDay(UserManager.getInstance().getToken(context),key,value)
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<IntegralDayBean>>() {
                    @Override
                    public void onStart() {
                        // Of the methods here, only setIntegralDay, addDailySign, repairSignRecord
                        // and setIntegralInfo show a dialog in onStart. The other requests run
                        // without one.
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<IntegralDayBean> data) {
                    }

                    @Override
                    public void onFail(String message) {
                        AppLog.e(message);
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
     * Posts a sign-in for the token, with the dialog shown first and complete called in onFinish.
     * The returned SignBean goes to resetSign, and errors are only logged.
     */
    public void addDailySign(Context context) {
        addSubscrebe(mBookApi.addDailySign(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<SignBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<SignBean> data) {
                        mView.resetSign(data.getData());
                    }

                    @Override
                    public void onFail(String message) {
                        AppLog.e(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    @Override
                    public void noNetWork() {

                    }

                    @Override
                    public void onStart() {
                        mView.showDialog();
                    }
                }));
    }

    /**
     * Sends the token and the time string unchanged. The reply is an untyped BaseResponse, so on
     * success resetSign gets null. resetSign must therefore accept null as well as the SignBean
     * that addDailySign passes.
     */
    public void repairSignRecord(Context context,String time) {
        addSubscrebe(mBookApi.repairSignRecord(UserManager.getInstance().getToken(context),time)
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
                        mView.resetSign(null);
                    }

                    @Override
                    public void onFail(String message) {
                        AppLog.e(message);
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
    public void setIntegralInfo(Context context, String type, String source, String expenseDetail, String goldNum, String usage) {
        // The values are sent as strings exactly as given. No parsing or range check happens
        // here.
        addSubscrebe(mBookApi.setIntegralInfo(UserManager.getInstance().getToken(context),type,source,expenseDetail,goldNum,usage)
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
                        mView.convertSuccess();
                    }

                    @Override
                    public void onFail(String message) {
                        // This method, unlike the others, reports a failure through the view's
                        // showError, and success through convertSuccess.
                        mView.showError();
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
     * Fetches a DailyShareBean by id with no token. The result goes to showShareInfo, and failures
     * are dropped without a log.
     */
    public void getShareImg(String id) {
        addSubscrebe(mBookApi.getDailyShare(id)
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<DailyShareBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<DailyShareBean> data) {
                        mView.showShareInfo(data.getData());
                    }

                    @Override
                    public void onFail(String message) {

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
     * Sends the token and passes the AwardInfoBean to resetIntegralAward. onStart and onFinish are
     * both empty, so this call neither opens a dialog nor calls complete.
     */
    public void getSignAwards(Context context) {
        addSubscrebe(mBookApi.getSignAwards(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<AwardInfoBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<AwardInfoBean> data) {
                        mView.resetIntegralAward(data.getData());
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

    /**
     * Loads the UserSignBean list for the token into resetSignDays. Like getSignAwards, it makes
     * no showDialog or complete call, and errors are dropped.
     */
    public void getSignRecord(Context context) {
        addSubscrebe(mBookApi.getSignRecord(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<List<UserSignBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UserSignBean>> data) {
                        mView.resetSignDays(data.getData());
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
