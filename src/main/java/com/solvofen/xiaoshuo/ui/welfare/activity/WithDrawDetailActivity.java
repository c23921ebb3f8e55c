/*
 * Detail screen that lays out a vertical list of award records with MineEarningsAdapter. initDatas
 * adjusts the header margin and creates the layout manager and adapter. configViews then hands
 * mYuanbaoList to that adapter, so initDatas must run before configViews or setData is called on a
 * null adapter. The back button simply finishes the activity.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.ui.welfare.adapter.MineEarningsAdapter;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardRecordBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.WithDrawDetailContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WithDrawPresenter;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 提现明细Activity
 */
public class WithDrawDetailActivity extends BaseActivity implements WithDrawDetailContract.View{

  @Bind(R.id.tv_with_draw_amount) TextView mTvAmount;
  @Bind(R.id.tv_money) TextView mTvMoney;
  @Bind(R.id.with_draw_detail_rcy) RecyclerView mRcy;
  @Inject WithDrawPresenter mPresenter;
  private List<UserAwardRecordBean> mYuanbaoList;
  @Bind(R.id.rl_head) RelativeLayout rl_head;

  MineEarningsAdapter mAdapter;

  @Override protected void setupActivityComponent(AppComponent appComponent) {
    DaggerMainComponent
      .builder()
      .appComponent(appComponent)
      .build()
      .inject(this);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_with_draw_detail;
  }

  @Override public void initToolBar() {

  }

  @Override public void initDatas() {

    // Applies the top margin helper to the header view bound as rl_head.
    AndroidLiuHaiUtils.setTopViewMargin(this, rl_head);

    // A LinearLayoutManager built this way lays rows out vertically.
    mRcy.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new MineEarningsAdapter(this);
    mRcy.setAdapter(mAdapter);
  }

  @Override public void configViews() {

    mAdapter.setData(mYuanbaoList);
  }

  @Override public void showError() {

  }

  @Override public void complete() {

  }

  @OnClick(R.id.iv_back) public void onViewClicked() {
    finish();
  }
}
