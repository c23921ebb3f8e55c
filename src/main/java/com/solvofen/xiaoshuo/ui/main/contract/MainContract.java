package com.solvofen.xiaoshuo.ui.main.contract;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.ui.main.bean.AppVersionBean;

/**
 * Home and settings: the newer app version, if any, and the device's registration.
 */
public interface MainContract {

    interface View extends BaseContract.BaseView {
        void showVersion(AppVersionBean version);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void goVersion(String version, String packageName);

        void initDeviceData();
    }
}
