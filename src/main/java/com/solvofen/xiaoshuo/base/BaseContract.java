package com.solvofen.xiaoshuo.base;

/**
 * The MVP contracts every screen's contract extends.
 */
public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    interface BaseView {

        void showError();

        void complete();

        void showDialog();
    }
}
