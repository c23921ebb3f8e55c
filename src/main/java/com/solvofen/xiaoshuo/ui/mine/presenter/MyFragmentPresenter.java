/*
 * Loads the data behind the user's own screen (user info, app version, reading time, gold amount,
 * award records and task lists) and sends invitation-code bindings and task reports. Each method
 * builds a BookApi request, runs it on the io scheduler, gets its NetSubscription callbacks on the
 * main thread and registers it through addSubscrebe from the RxPresenter base. Callbacks push
 * results into mView and report each outcome through ActionBuryManager, so mView must be non-null
 * whenever a callback or early return uses it. Several methods check UserManager's login state
 * first and then skip the request or show zero.
 */
package com.solvofen.xiaoshuo.ui.mine.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.ui.main.bean.AppVersionBean;
import com.solvofen.xiaoshuo.ui.mine.contract.MyFragmentContract;
import com.solvofen.xiaoshuo.ui.welfare.bean.TaskStatusBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TasksInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;
import com.solvofen.xiaoshuo.utils.AppLog;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFragmentPresenter extends RxPresenter<MyFragmentContract.View>
    implements MyFragmentContract.Presenter<MyFragmentContract.View> {
  /**
   * Every request below is built from this api.
   */
  private BookApi bookApi;

  @Inject public MyFragmentPresenter(BookApi bookApi) {
    this.bookApi = bookApi;
  }

  /**
   * Returns the user that UserManager already holds and goes to the network only when that is
   * null, so a caller wanting fresh server data still gets the held copy. The token is used as
   * passed in, not read from UserManager.
   */
  public void getUserInfo(Context context, String token) {
    UserInfo userInfo = UserManager.getInstance().getUserInfo(context);
    if (userInfo != null) {
      mView.showUserInfo(userInfo);
      return;
    }
    // observeOn comes before subscribeOn, yet the request still runs on io because subscribeOn
    // acts on the source wherever it sits in the chain. Callbacks arrive on the main thread, where
    // mView can be touched.
    addSubscrebe(bookApi.getUserInfo(token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .subscribe(new NetSubscription<BaseResponse<UserInfo>>() {
          @Override public void onStart() {
            mView.showDialog();
          }

          @Override public void onSuccess(BaseResponse<UserInfo> data) {
            mView.showUserInfo(data.getData());
            // Each outcome is reported under a fixed action name, 1 for success and 0 for failure,
            // with the api and the presenter's composite subscription passed along.
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getUserInfo", 1);
          }

          @Override public void onFail(String error) {
            ToastUtils.showSingleToast(error);
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getUserInfo", 0);
          }

          @Override public void onFinish() {
            mView.complete();
          }

          @Override public void noNetWork() {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            // Only this request shows a message when offline. The other methods leave noNetWork
            // empty, except getTaskState, which fills the list instead.
            ToastUtils.showSingleToast("请检查网络");
          }
        }));
  }

  @Override public void getVersion(String version) {
    // The package name goes out as a fixed string next to the version. The result is handed
    // straight to showVersion with no comparison here.
    addSubscrebe(bookApi.getVersion(version, "com.solvofen.xiaoshuo")
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .subscribe(new NetSubscription<BaseResponse<AppVersionBean>>() {
          @Override public void onStart() {

          }

          @Override public void onSuccess(BaseResponse<AppVersionBean> data) {
            mView.showVersion(data.getData());
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getVersion", 1);
          }

          @Override public void onFail(String error) {
            ToastUtils.showSingleToast(error);
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getVersion", 0);
          }

          @Override public void onFinish() {
            mView.complete();
          }

          @Override public void noNetWork() {

          }
        }));
  }

  /**
   * There is no login check, so a logged-out caller still sends whatever token UserManager
   * returns. Unlike most methods, onFinish here does not call complete().
   */
  public void getReadTime(Context context) {
    addSubscrebe(bookApi.getReadTime(UserManager.getInstance().getToken(context))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .subscribe(new NetSubscription<BaseResponse<Integer>>() {
          @Override public void onStart() {

          }

          @Override public void onSuccess(BaseResponse<Integer> data) {
            mView.refreshReadTimeUI(data.getData());
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "obtainReadingTime", 1);
          }

          @Override public void onFail(String error) {
            ToastUtils.showSingleToast(error);
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "obtainReadingTime", 0);
          }

          @Override public void onFinish() {

          }

          @Override public void noNetWork() {

          }
        }));
  }

  /**
   * 我的界面获取金币数量
   */
  public void getGoldAmount(Context context) {
    // A logged-out user is shown 0 gold and no request is made.
    if (!UserManager.getInstance().isLogin(context)) {
      mView.refreshGoldUI(0);
      return;
    }
    addSubscrebe(bookApi.getGoldAmount(UserManager.getInstance().getToken(context))
        .retryWhen(new RetryWithDelay(1, 2))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NetSubscription<BaseResponse<Integer>>() {
          @Override public void onStart() {

          }

          @Override public void onSuccess(BaseResponse<Integer> data) {
            mView.refreshGoldUI(data.getData());
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getUserIntegral", 1);
          }

          // Failure shows no toast and refreshes no view; only the report is sent.
          @Override public void onFail(String error) {
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getUserIntegral", 0);
          }

          @Override public void onFinish() {

          }

          @Override public void noNetWork() {

          }
        }));
  }

  /**
   * 绑定邀请码
   */
  public void bindingInvitationCode(String token, String invitationCode) {
    addSubscrebe(bookApi.bindingInvitationCode(token, invitationCode)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .subscribe(new NetSubscription<BaseResponse>() {
          @Override public void onStart() {

          }

          @Override public void onSuccess(BaseResponse data) {
            // A response with null data counts as neither success nor failure: there is no toast,
            // flag or report, only complete() from onFinish.
            if (data.getData() != null) {
              if (!TextUtils.isEmpty(data.getMessage())) {
                ToastUtils.showLongToast(data.getMessage());
              }
              // Records under is_invite_code that a code is now bound, before the view is told.
              SharedPreferencesUtil.getInstance().putBoolean("is_invite_code", true);
              mView.bindInvitationSuccess();
              ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "bandingInvitationCode", 1);

            }
          }

          @Override public void onFail(String error) {
            ToastUtils.showSingleToast(error);
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "bandingInvitationCode", 0);
          }

          @Override public void onFinish() {
            mView.complete();
          }

          @Override public void noNetWork() {

          }
        }));
  }

  /**
   * 获取我的记录头部信息
   */
  public void myRecordHeadData(Context context, int type) {
    // When logged out, the header is reset to 0 without a request.
    if (!UserManager.getInstance().isLogin(context)) {
      mView.refreshTodayUi(0);
      return;
    }
    addSubscrebe(bookApi.getUserAward(UserManager.getInstance().getToken(context), type)
        .retryWhen(new RetryWithDelay(1, 2))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NetSubscription<BaseResponse<UserAwardBean>>() {
          @Override public void onStart() {
          }

          @Override public void onSuccess(BaseResponse<UserAwardBean> data) {
            // type is passed back so the view can match the award to the header it asked for.
            mView.getTodayRecord(data.getData(), type);
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getUserAward", 1);
          }

          @Override public void onFail(String error) {
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getUserAward", 0);
          }

          @Override public void onFinish() {
            mView.complete();
          }

          @Override public void noNetWork() {

          }
        }));
  }

  /**
   * 获取任务状态
   */
  public void getTaskState(Context context) {
    // When logged out, nothing is requested and the view is not touched. The task-list call itself
    // sends no token.
    if (!UserManager.getInstance().isLogin(context)) {
      return;
    }
    addSubscrebe(bookApi.getTaskInfos()
        .retryWhen(new RetryWithDelay(1, 2))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NetSubscription<BaseResponse<List<TasksInfoBean>>>() {
          @Override public void onStart() {

          }

          @Override public void onSuccess(BaseResponse<List<TasksInfoBean>> data) {
            mView.refreshTaskList(data.getData());
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getTaskInfos", 1);
          }

          @Override public void onFail(String error) {
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getTaskInfos", 0);
          }

          @Override public void onFinish() {
            mView.complete();
          }

          @Override public void noNetWork() {
            // Offline, the view still gets a one-element list holding a default TasksInfoBean in
            // place of server data, so it refreshes rather than waiting.
            TasksInfoBean tasksInfoBean = new TasksInfoBean();
            List<TasksInfoBean> list = new ArrayList<>();
            list.add(tasksInfoBean);
            mView.refreshTaskList(list);
          }
        }));
  }

  public void getUserTasks(Context context, final boolean isDaily) {
    if (!UserManager.getInstance().isLogin(context)) {
      return;
    }
    addSubscrebe(bookApi.getUserTasks(UserManager.getInstance().getToken(context), isDaily)
        .retryWhen(new RetryWithDelay(1, 2))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NetSubscription<BaseResponse<List<TaskStatusBean>>>() {
          @Override public void onStart() {

          }

          @Override public void onSuccess(BaseResponse<List<TaskStatusBean>> data) {
            // isDaily is captured and echoed back so the view can tell which list this answers.
            mView.refreshTaskStatus(isDaily, data.getData());
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getUserTasks", 1);
          }

          @Override public void onFail(String error) {
            // Failures are only logged and are not shown to the user.
            AppLog.e(error);
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getUserTasks", 0);
          }

          @Override public void onFinish() {
            mView.complete();
          }

          @Override public void noNetWork() {

          }
        }));
  }

  /**
   * Reports task id with no login check. Apart from the dialog and complete(), the view gets no
   * update, and success only sends the action report.
   */
  public void reportTask(Context context, int id) {
    addSubscrebe(bookApi.reportTask(UserManager.getInstance().getToken(context), id)
        .retryWhen(new RetryWithDelay(1, 2))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NetSubscription<BaseResponse>() {
          @Override public void onStart() {
            mView.showDialog();
          }

          @Override public void onSuccess(BaseResponse data) {
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "reportTask", 1);
          }

          @Override public void onFail(String error) {
            AppLog.e(error);
            ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "reportTask", 0);
          }

          @Override public void onFinish() {
            mView.complete();
          }

          @Override public void noNetWork() {

          }
        }));
  }
}
