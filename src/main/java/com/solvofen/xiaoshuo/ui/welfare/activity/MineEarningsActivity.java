/*
 * Shows the user's earnings in two tabs, one per award type (YUANBAO and XIANJIN), each with a
 * current amount, a cumulative amount and a record list. On every resume it asks the presenter for
 * the totals and the first page of records of both types. The presenter answers through
 * showUserAwardInfo and showUserAwardRecord, which cache the result per type and redraw only when
 * that type is the selected tab. Tab clicks change mType and redraw from the caches, so switching
 * tabs needs no new request. The presenter is attached in configViews and detached in onDestroy.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.ui.welfare.AwardType;
import com.solvofen.xiaoshuo.ui.welfare.adapter.MineEarningsAdapter;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardRecordBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.MineEarningsContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.MineEarningsPresenter;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 我的收益
 */

public class MineEarningsActivity extends BaseActivity implements MineEarningsContract.View {

    /**
     * Filled by the Dagger component built in setupActivityComponent; it must be set before
     * configViews attaches this view to it.
     */
    @Inject
    MineEarningsPresenter mPresenter;

    @Bind(R.id.ac_mine_earnings_shengyu_yuanbao)
    TextView mTvShengyuYuanbao;       // 剩余元宝数
    @Bind(R.id.ac_mine_earnings_leiji_yuanbao)
    TextView mTvLeijiYuanbao;         // 累积元宝
    @Bind(R.id.ac_mine_earnings_yuanbao1)
    TextView mTvYuanbao1;
    @Bind(R.id.ac_mine_earnings_yuanbao2)
    TextView mTvYuanbao2;
    @Bind(R.id.ac_mine_earnings_tv_hint_button)
    TextView mTvHintButton;            // 元宝记录详情提示文字
    @Bind(R.id.ac_mine_earnings_tv_hint_button1)
    TextView mTvHintButton1;            //提现
    @Bind(R.id.ac_mine_earnings_tv_detail)
    TextView mTvDetail;               // 元宝记录tab
    @Bind(R.id.ac_mine_earnings_tv_yue)
    TextView mTvYue;                 // 余额tab
    @Bind(R.id.ac_mine_earnings_rcy)
    RecyclerView mRcy;
    @Bind(R.id.rl_head)
    RelativeLayout rl_head;


    private MineEarningsAdapter mAdapter;

    /**
     * Holds the selected tab as an AwardType value. It defaults to XIANJIN and is replaced from
     * the intent's tab extra in initDatas. The callbacks compare it with the type of incoming data
     * to decide whether to redraw.
     */
    private int mType = AwardType.XIANJIN.getType();            // 1元宝， 2余额

    /**
     * Latest totals per type. Each stays null until the presenter answers, and resetView shows 0
     * in that case.
     */
    private UserAwardBean mYuanbaoAwardBean;
    private UserAwardBean mMoneyAwardBean;

    /**
     * Latest record list per type, kept so a tab switch can show it again without a new request.
     */
    private List<UserAwardRecordBean> mYuanbaoRecords;
    private List<UserAwardRecordBean> mMoneyRecords;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_earnings;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Building the component and injecting this activity is what fills mPresenter.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each callback handles its own type, so the four answers do not depend on one another's
        // order. Page 1 is requested again on every resume.
        mPresenter.getUserAward(mContext, AwardType.YUANBAO.getType());
        mPresenter.getUserAward(mContext, AwardType.XIANJIN.getType());
        mPresenter.getAwardRecords(mContext, AwardType.YUANBAO.getType(), 1);
        mPresenter.getAwardRecords(mContext, AwardType.XIANJIN.getType(), 1);
    }

    @Override
    public void initDatas() {
        // An intent without a tab extra opens on the XIANJIN tab.
        mType = getIntent().getIntExtra("tab", AwardType.XIANJIN.getType());
        AndroidLiuHaiUtils.setTopViewMargin(this, rl_head);
        mRcy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MineEarningsAdapter(this);
        mRcy.setAdapter(mAdapter);
        mAdapter.setData(mYuanbaoRecords);
    }

    /**
     * Every bound click arrives here; an id with no case, such as my_toolbar_right, falls through
     * and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.ac_mine_earnings_tv_yue, R.id.ac_mine_earnings_tv_detail, R.id.ac_mine_earnings_tv_hint_button1,R.id.my_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ac_mine_earnings_tv_detail:
                // 点击元宝
                mType = AwardType.YUANBAO.getType();
                // resetView takes the chosen tab first and the other second, and its check on
                // selectView picks which type's totals to show.
                resetView(mTvDetail, mTvYue);
                mAdapter.setData(mYuanbaoRecords);
                break;

            case R.id.ac_mine_earnings_tv_yue:
                // 点击余额
                mType = AwardType.XIANJIN.getType();
                resetView(mTvYue, mTvDetail);
                mAdapter.setData(mMoneyRecords);
                break;
            case R.id.ac_mine_earnings_tv_hint_button1:
                // This button is visible only on the XIANJIN tab, so the text passed on is the
                // current balance string shown there.
                WithDrawActivity.startActivity(mContext,mTvShengyuYuanbao.getText().toString());
                break;
        }
    }

    /**
     * 选中tab之后，刷新页面数据
     */
    private void resetView(TextView selectView, TextView unSelectView) {
        Drawable drawable = getResources().getDrawable(R.drawable.bg_select_line);
        // setCompoundDrawables draws a drawable within its bounds, so the bounds are set to the
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        selectView.setCompoundDrawables(null, null, null, drawable);
        unSelectView.setCompoundDrawables(null, null, null, null);

        // Comparing identity with the two tab views picks the labels and totals; any other view
        // would only move the underline.
        if (selectView == mTvDetail) {      // 选中元宝
            mTvYuanbao1.setText(getResources().getText(R.string.ac_mine_earnings_yuanbao_residue));
            mTvYuanbao2.setText(getResources().getText(R.string.ac_mine_earnings_yuanbao_leiji));
            mTvShengyuYuanbao.setText(mYuanbaoAwardBean==null?"0":mYuanbaoAwardBean.getNum());
            mTvLeijiYuanbao.setText(mYuanbaoAwardBean==null?"0":mYuanbaoAwardBean.getMaxNum());
            mTvHintButton.setVisibility(View.VISIBLE);
            // The detail hint and the withdraw button swap visibility between the two branches.
            mTvHintButton1.setVisibility(View.GONE);
        } else if (selectView == mTvYue) {  // 选中余额
            mTvYuanbao1.setText(getResources().getText(R.string.ac_mine_earnings_yue_current));
            mTvYuanbao2.setText(getResources().getText(R.string.ac_mine_earnings_yue_leiji));
            mTvShengyuYuanbao.setText(mMoneyAwardBean==null?"0":mMoneyAwardBean.getNum());
            mTvLeijiYuanbao.setText(mMoneyAwardBean==null?"0":mMoneyAwardBean.getMaxNum());
            mTvHintButton.setVisibility(View.GONE);
            mTvHintButton1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showUserAwardInfo(UserAwardBean bean, int type) {
        // Cache the totals, then redraw only if this type is the selected tab, so an answer for
        // the hidden tab leaves the display alone.
        if (type == AwardType.YUANBAO.getType()) {
            mYuanbaoAwardBean = bean;
            if (mType == type) resetView(mTvDetail, mTvYue);
        } else if (type == AwardType.XIANJIN.getType()) {
            mMoneyAwardBean = bean;
            if (mType == type) resetView(mTvYue, mTvDetail);
        }
    }

    @Override
    public void showUserAwardRecord(List<UserAwardRecordBean> records, int type) {
        // The new list replaces the cached one whole. The adapter shows it at once only when its
        // type is selected; otherwise a later tab switch picks it up from the cache.
        if (type == AwardType.YUANBAO.getType()) {
            mYuanbaoRecords = records;
            if (mType == type) {
                mAdapter.setData(mYuanbaoRecords);
            }
        } else if (type == AwardType.XIANJIN.getType()) {
            mMoneyRecords = records;
            if (mType == type) {
                mAdapter.setData(mMoneyRecords);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view attached in configViews once the base teardown has run.
        mPresenter.detachView();
    }

}
