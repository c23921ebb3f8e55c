/*
 * Edits the bound Zhifubao account: the account passed in extra "data" prefills the input, the
 * commit button sends the trimmed non-empty text to ZhifubaoAccountEditPresenter.bindingZhifubao,
 * and the screen closes when a "binding_zhifubao_account" event arrives on EventBus. EventBus
 * registration and presenter attachment happen in initDatas and are undone in onDestroy.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserBindingZhifubaoBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.ZhifubaoAccountEditContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.ZhifubaoAccountEditPresenter;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定或修改支付宝账号：extra "data" 为当前账号（可为空）。绑定成功后关闭。
 */
public class ZhifubaoAccountInfoActivity extends BaseActivity implements ZhifubaoAccountEditContract.View {

    @Inject
    ZhifubaoAccountEditPresenter mPresenter;

    private EditText mEtAccount;

    /**
     * The bean may be null, which opens the screen with an empty input.
     */
    public static void startActivity(Context context, UserBindingZhifubaoBean bean) {
        context.startActivity(new Intent(context, ZhifubaoAccountInfoActivity.class).putExtra("data", bean));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhifubao_account_info;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        AndroidLiuHaiUtils.setTopViewMargin(this, findViewById(R.id.rl_head));
        EventBus.getDefault().register(this);
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        mEtAccount = findViewById(R.id.et_zhifubao_account);
        // Read back as a Serializable, the same extra startActivity put.
        UserBindingZhifubaoBean bean = (UserBindingZhifubaoBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            // The account text is prefilled from the bean's getPhone().
            mEtAccount.setText(bean.getPhone());
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_zhifubao_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace is trimmed first, so an input of only spaces counts as empty and
                // shows the hint toast.
                String account = mEtAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getString(R.string.welfare_zhifubao_account_hint));
                    return;
                }
                mPresenter.bindingZhifubao(mContext, account);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(BaseEvent event) {
        // Any other event tag is ignored.
        if ("binding_zhifubao_account".equals(event.mTag)) {
            finish();
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and presenter attachment from initDatas.
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
    }
}
