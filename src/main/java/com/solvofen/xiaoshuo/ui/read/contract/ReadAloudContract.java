/*
 * Pairs one request with one callback: getBookDetail takes a book id, and showBookDetail takes the
 * resulting BookDetailBean.
 */
package com.solvofen.xiaoshuo.ui.read.contract;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;

/**
 * The listening screen: the book it reads.
 */
public interface ReadAloudContract {

    interface View extends BaseContract.BaseView {
        void showBookDetail(BookDetailBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookDetail(String bookId);
    }
}
