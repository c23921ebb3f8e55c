/*
 * Defines the shelf's MVP pair. There are four presenter requests: the shelf list, sign-in state,
 * ads and deletion of books. The View declares the callbacks that receive each kind of result,
 * including the success and finish pair used for deletion.
 */
package com.solvofen.xiaoshuo.ui.read.contract;

import android.content.Context;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.ui.bookstack.bean.BookCaseAdsBean;
import com.solvofen.xiaoshuo.ui.read.bean.BookRecommendBannerBean;
import com.solvofen.xiaoshuo.ui.read.bean.UserBookRecommendBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignStateBean;

import java.util.List;

/**
 * The bookshelf: the user's books (the server's merged with the stored ones), the sign-in state,
 * the shelf ads and deleting books.
 */
public interface RecommendContract {

    interface View extends BaseContract.BaseView {

        void showRecommendList(List<UserBookRecommendBean> list);

        /**
         * A boxed Integer, so callers may pass null.
         */
        void refreshReadTimeUI(Integer time);

        /**
         * Banner books arrive already grouped, as a list of lists.
         */
        void refreshBannerUI(List<List<BookRecommendBannerBean>> banner);

        void deleteBookRecommendSuccess(List<UserBookRecommendBean> list);

        void deleteBookRecommendFinish();

        void getRecommendListSuccess(List<UserBookRecommendBean> list);

        void resetSignDays(SignStateBean signState);

        void showBookCaseAds(List<BookCaseAdsBean> ads);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getRecommendList(Context context);

        void getSignState(Context context);

        void getBookCaseAds();

        void deleteBookRecommend(List<UserBookRecommendBean> list);
    }
}
