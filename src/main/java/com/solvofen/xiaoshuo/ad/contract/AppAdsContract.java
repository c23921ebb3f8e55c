package com.solvofen.xiaoshuo.ad.contract;

import com.solvofen.xiaoshuo.base.BaseContract;

import java.util.Map;

public interface AppAdsContract {

    /**
     * Gets the server's ad-settings map: position switches and "n-setting"/"n-source"/"n-type".
     */
    interface View extends BaseContract.BaseView {
        void refreshAdsOperation(Map<String, String> adsMap);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAdsOperation();
    }
}
