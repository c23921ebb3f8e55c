/*
 * Pairs a view that redraws the banner list and the gold amount with a presenter that adds nothing
 * to BaseContract.BasePresenter.
 */
package com.solvofen.xiaoshuo.ui.welfare.contrct;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.ui.welfare.bean.BannerItemBean;

import java.util.List;

public interface FreeAdContract {

    interface View extends BaseContract.BaseView {
        //set Banner
        void refreshBannerUI(List<BannerItemBean> data);

        //set gold amount
        void resetGoldAmount(Integer goldAmount);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
    }
}
