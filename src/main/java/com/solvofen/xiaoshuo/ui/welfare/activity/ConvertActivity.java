/*
 * Lets the user spend currency on an ad-free period. initDatas reads the WelfareViewBean from the
 * "data" extra and attaches the presenter. configViews fills the title, description and reward
 * text and wires the commit button to setIntegralInfo. On convertSuccess the activity adds
 * FREE_AD_HOUR_TIMES of ad-free time, shows a toast, posts a refresh event and closes. complete
 * dismisses the dialog, and the presenter is detached in onDestroy.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.view.View;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.manager.AdManager;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.ConvertContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.ConvertPresenter;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 元宝兑换免广告：显示 extra "data" 中的兑换项，确认后扣除其所需元宝（type "2" 为支出），
 * 成功则获得一小时免广告。
 */
public class ConvertActivity extends BaseActivity implements ConvertContract.View {

    @Inject
    ConvertPresenter mPresenter;

    private WelfareViewBean mBean;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_convert;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        AndroidLiuHaiUtils.setTopViewMargin(this, findViewById(R.id.rl_head));
        // This is null if the extra is missing. configViews then leaves the texts and the commit
        // button unset.
        mBean = (WelfareViewBean) getIntent().getSerializableExtra("data");
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The return comes after the back button is wired, so back still works when there is no
        // bean.
        if (mBean == null) return;
        ((TextView) findViewById(R.id.tv_convert_title)).setText(mBean.getTaskName());
        ((TextView) findViewById(R.id.tv_convert_desc)).setText(mBean.getTaskContent());
        ((TextView) findViewById(R.id.tv_convert_gold)).setText(mBean.getReward());
        findViewById(R.id.tv_convert_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBean is read at click time. The id goes through String.valueOf so that it is
                // passed as a string.
                mPresenter.setIntegralInfo(mContext, "2", mBean.getTaskName(), mBean.getTaskContent(),
                        mBean.getReward(), String.valueOf(mBean.getId()));
            }
        });
    }

    @Override
    public void convertSuccess() {
        // Only this success path grants the free time. Errors leave it unchanged because showError
        // does nothing.
        AdManager.getInstance().refreshFreeTime(ADConstants.FREE_AD_HOUR_TIMES);
        ToastUtils.showToast(getString(R.string.welfare_convert_success));
        // The event has a null payload, so its name is the only signal listeners get.
        EventBus.getDefault().post(new BaseEvent<>("refresh_gold_number", null));
        finish();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {
        // dismissDialog comes from BaseActivity; this screen does nothing else on completion.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
