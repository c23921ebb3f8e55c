package com.solvofen.xiaoshuo.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: holds the view and the requests started for it; detaching ends them.
 */
public class RxPresenter<T> implements BaseContract.BasePresenter<T> {

    protected T mView;
    /**
     * Made at construction, because screens hand it to ActionBuryManager before any request.
     */
    public CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    protected void unSubscribe() {
        // clear() keeps the container usable when the view attaches again.
        mCompositeSubscription.clear();
    }

    protected void addSubscrebe(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        unSubscribe();
    }
}
