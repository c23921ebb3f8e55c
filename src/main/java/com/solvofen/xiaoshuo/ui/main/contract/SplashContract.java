package com.solvofen.xiaoshuo.ui.main.contract;

import com.solvofen.xiaoshuo.base.BaseContract;

/**
 * The start screen: the first run registers the device.
 */
public interface SplashContract {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void initDeviceData();
    }
}
