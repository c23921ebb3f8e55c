/*
 * Shows the user's invitation code, invited count and award amounts from SharePresenter, and turns
 * a click on "tv_share_invite" into a request for an invitation link. The invitation info fills
 * the text views and remembers the code; the link result opens a ShareDialog of TYPE_PAGE. The
 * presenter is attached in initDatas and detached in onDestroy.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.view.View;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.dialog.ShareDialog;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyInvitationBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.ShareContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.SharePresenter;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;

import javax.inject.Inject;

/**
 * 邀请好友：显示用户的邀请码、已邀请人数和奖励，"立即邀请"取邀请链接后经 ShareDialog 分享到微信。
 */
public class ShareActivity extends BaseActivity implements ShareContract.View {

    @Inject
    SharePresenter mPresenter;

    private TextView mTvCode, mTvCount, mTvAwardNum, mTvAwardTotal;
    /**
     * Null until showInvitationInfo delivers one, so the invite button does nothing before that.
     */
    private String mInvitationCode;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        AndroidLiuHaiUtils.setTopViewMargin(this, findViewById(R.id.rl_head));
        mPresenter.attachView(this);
        // Requested as soon as the presenter is attached; the result arrives in
        // showInvitationInfo.
        mPresenter.getInvitationInfo(mContext);
    }

    @Override
    public void configViews() {
        mTvCode = findViewById(R.id.tv_invitation_code);
        mTvCount = findViewById(R.id.tv_invitation_count);
        mTvAwardNum = findViewById(R.id.tv_award_num);
        mTvAwardTotal = findViewById(R.id.tv_award_total);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_share_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link request needs the code, so it is skipped until the info has loaded.
                if (mInvitationCode != null) {
                    mPresenter.getInvitationUrl(mContext, mInvitationCode);
                }
            }
        });
    }

    @Override
    public void showInvitationInfo(DailyInvitationBean invitationBean) {
        // A null result leaves the views unchanged and the code still null.
        if (invitationBean == null) return;
        mInvitationCode = invitationBean.getInvitation_code();
        mTvCode.setText(mInvitationCode);
        mTvCount.setText(invitationBean.getInvitation_count());
        mTvAwardNum.setText(invitationBean.getAward_num());
        mTvAwardTotal.setText(invitationBean.getAward_total());
    }

    @Override
    public void showShareInfo(DailyShareBean shareBean) {
        if (shareBean != null) {
            // A null share result opens no dialog.
            new ShareDialog(mContext, shareBean, ShareDialog.TYPE_PAGE).show();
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
        mPresenter.detachView();
    }
}
