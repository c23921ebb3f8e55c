/*
 * Start screen presenter whose one call reuses MainPresenter's static registerDevice, so the
 * registration request and its ignored result are the same on both screens.
 */
package com.solvofen.xiaoshuo.ui.main.presenter;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.ui.main.contract.SplashContract;

/**
 * Start screen presenter: registers the device with the server, as MainPresenter does.
 */
public class SplashPresenter extends RxPresenter<SplashContract.View>
        implements SplashContract.Presenter<SplashContract.View> {

    public BookApi bookApi;

    public SplashPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void initDeviceData() {
        // The subscription is held by this presenter, not by MainPresenter.
        addSubscrebe(MainPresenter.registerDevice(bookApi));
    }
}
