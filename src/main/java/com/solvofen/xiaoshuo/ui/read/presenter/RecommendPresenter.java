/*
 * Handles the bookshelf screen's server calls through BookApi: the shelf list, the sign-in state,
 * the bookcase ads and deleting books. Each call runs on an IO thread, delivers on the main
 * thread, and is added with addSubscrebe. getRecommendList reads the FIRST_GET_SHELF_BOOKS flag
 * but never writes it, and it reports each getBookShelf outcome to ActionBuryManager as 1 or 0.
 * deleteBookRecommend tells the view about success only after the server accepts the deletion,
 * except when no user is logged in.
 */
package com.solvofen.xiaoshuo.ui.read.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.NetSubscription2;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.bookstack.bean.BookCaseAdsBean;
import com.solvofen.xiaoshuo.ui.read.bean.UserBookRecommendBean;
import com.solvofen.xiaoshuo.ui.read.contract.RecommendContract;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignStateBean;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bookshelf presenter. The user's shelf is fetched from the server once after each login or
 * logout (first_get_shelf_books); later the stored shelf, kept in step by the reader, stands.
 * A logged-out user's shelf lives on the device only.
 */
public class RecommendPresenter extends RxPresenter<RecommendContract.View>
        implements RecommendContract.Presenter<RecommendContract.View> {

    private BookApi bookApi;

    @Inject
    public RecommendPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getRecommendList(Context context) {
        // Returns without any view call, not even complete, when the user is logged out or the
        // flag is false. An unset flag counts as true.
        if (!UserManager.getInstance().isLogin(context)
                || !SharedPreferencesUtil.getInstance().getBoolean(Constant.FIRST_GET_SHELF_BOOKS, true)) {
            return;
        }
        addSubscrebe(bookApi.getBookShelf(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<List<UserBookRecommendBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserBookRecommendBean>> data) {
                        // Only code 1 with non-null data reaches the view. Any other answer is
                        // only reported below.
                        if (data.getCode() == 1 && data.getData() != null) {
                            mView.getRecommendListSuccess(data.getData());
                        }
                        // Reports 1 for code 1 even when the data is null, and 0 for any other
                        // code.
                        ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getBookShelf", data.getCode() == 1 ? 1 : 0);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.showError();
                        // A failed call always reports 0 and shows the view's error.
                        ActionBuryManager.reportApiAction(bookApi, mCompositeSubscription, "getBookShelf", 0);
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    @Override
                    public void noNetWork() {
                        mView.showError();
                    }
                }));
    }

    @Override
    public void getSignState(Context context) {
        // Unlike getRecommendList, this call has no retry. Failures, completion and a missing
        // network all pass without notice.
        addSubscrebe(bookApi.getSignState(UserManager.getInstance().getToken(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription2<SignStateBean>() {
                    @Override
                    public void onSuccess(SignStateBean data) {
                        mView.resetSignDays(data);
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

    @Override
    public void getBookCaseAds() {
        addSubscrebe(bookApi.getBookCaseAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<List<BookCaseAdsBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BookCaseAdsBean>> data) {
                        // The data goes to the view as given, with no code or null check.
                        mView.showBookCaseAds(data.getData());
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
     * A logged-in user's books leave the server's shelf first; the stored rows go only once the
     * server agrees. Logged out, they go from the device at once.
     */
    @Override
    public void deleteBookRecommend(List<UserBookRecommendBean> list) {
        // Copied first, so the books reported to the view stay the same even if the caller's list
        // changes.
        final List<UserBookRecommendBean> books = new ArrayList<>(list);
        if (!UserManager.getInstance().isLogin(AppUtils.getAppContext())) {
            // Logged out, success and finish are reported at once with no server call.
            mView.deleteBookRecommendSuccess(books);
            mView.deleteBookRecommendFinish();
            return;
        }
        // The book ids are sent joined by commas, for example "12,34" for two books.
        List<String> ids = new ArrayList<>();
        for (UserBookRecommendBean bean : books) {
            ids.add(bean.getBookId());
        }
        addSubscrebe(bookApi.deleteBookShelf(UserManager.getInstance().getToken(AppUtils.getAppContext()),
                TextUtils.join(",", ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse>() {
                    @Override
                    public void onStart() {
                        // A progress dialog is shown when the request starts.
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Only code 1 counts as success. Otherwise the server's message is shown
                        // as a toast and the view is not told that any books were removed.
                        if (data.getCode() == 1) {
                            mView.deleteBookRecommendSuccess(books);
                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        // Finish and complete both go to the view here, after either a success or
                        // a refused deletion.
                        mView.deleteBookRecommendFinish();
                        mView.complete();
                    }

                    @Override
                    public void noNetWork() {
                        // A missing network gets only a toast.
                        ToastUtils.showToast("请检查网络");
                    }
                }));
    }
}
