/*
 * Screen with two pager tabs built from inflated layouts; it shows the balance string passed in
 * the launch intent and lets the user submit a fixed amount of "30" through WithDrawPresenter.
 * initDatas reads the extra, attaches this view to the presenter, asks it for the bound account,
 * and wires the pager and tab strip. configViews then looks up the account row on the second page
 * and fills the balance text. The presenter answers through resetZhifubaoAccount, submitBack and
 * showUserAwardInfo. Tapping the account row opens ZhifubaoAccountActivity for a result that comes
 * back under the "data" extra.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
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
import com.solvofen.xiaoshuo.ui.welfare.adapter.WithDrawVpAdapter;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserBindingZhifubaoBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.WithDrawContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WithDrawPresenter;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;
import com.solvofen.xiaoshuo.utils.ToastUtils;
import com.solvofen.xiaoshuo.view.tablayout.OnTabSelectListener;
import com.solvofen.xiaoshuo.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WithDrawActivity extends BaseActivity implements WithDrawContract.View {

	/**
	 * Request code that onActivityResult matches to recognise the reply from
	 * ZhifubaoAccountActivity.
	 */
	private static final int WITHDRAW_TO_ACCOUNT_CODE = 0x01;

	/**
	 * Intent extra key for the balance string: startActivity writes it and initDatas reads it.
	 */
	public static final String USER_YUE = "user_yue";

	@Bind(R.id.ac_with_draw_tab_layout) SlidingTabLayout mTabLayout;
	@Bind(R.id.ac_with_draw_vp) ViewPager mViewPager;
	@Bind(R.id.ac_with_draw_tv_usable_yue) TextView mTvUsableYue;
	@Bind(R.id.ac_with_draw_tv_commit) TextView mTvCommit;
	@Bind(R.id.rl_head) RelativeLayout rl_head;

	private List<View> mViewList;
	private String[] mStrings;
	private TextView mTvAccount;
	private View mVipView;
	private View mMoneyView;

	@Inject WithDrawPresenter mPresenter;

	private UserBindingZhifubaoBean mZhifubaoBean;
	/**
	 * Kept as a String because both the extra and UserAwardBean.getNum supply text; the commit
	 * click parses it with Double.valueOf.
	 */
	private String mYue;//余额

	public static void startActivity(Context context, String yue) {
		context.startActivity(new Intent(context, WithDrawActivity.class).putExtra(USER_YUE, yue));
	}

	@Override protected void setupActivityComponent(AppComponent appComponent) {
		DaggerMainComponent.builder().appComponent(appComponent).build().inject(this);
	}

	@Override public int getLayoutId() {
		return R.layout.activity_with_draw;
	}

	@Override public void initToolBar() {

	}

	@Override public void initDatas() {

		Intent intent = getIntent();
		if (intent != null) {
			mYue = intent.getStringExtra(USER_YUE);
		}

		mPresenter.attachView(this);

		mPresenter.showUserBinding(mContext);

		AndroidLiuHaiUtils.setTopViewMargin(this, rl_head);

		mViewPager.setOffscreenPageLimit(1);

		// Tab titles. Index 0 pairs with mVipView and index 1 with mMoneyView, the same order the
		// adapter and the tab strip receive.
		mStrings = new String[2];
		mStrings[0] = "兑换VIP";
		mStrings[1] = "提现";
		mViewList = new ArrayList<>();

		mVipView =
			LayoutInflater.from(this).inflate(R.layout.pager_with_draw_vip, null, false);
		mViewList.add(mVipView);
		mMoneyView =
			LayoutInflater.from(this).inflate(R.layout.pager_with_draw_money, null, false);
		mViewList.add(mMoneyView);

		WithDrawVpAdapter withDrawVpAdapter = new WithDrawVpAdapter();
		mViewPager.setAdapter(withDrawVpAdapter);
		withDrawVpAdapter.setData(mViewList, mStrings);

		mTabLayout.setViewPager(mViewPager, mStrings);
		// Switches the commit label by tab: tab 0 formats the convert string with "1", and tab 1
		// formats the apply string with "30".
		mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override public void onTabSelect(int position) {
				if (position == 0) {
					mTvCommit.setText(String.format(getString(R.string.ac_with_draw_commit_convert), "1"));
				} else {
					mTvCommit.setText(String.format(getString(R.string.ac_with_draw_commit_apply), "30"));
				}
			}

			@Override public void onTabReselect(int position) {

			}
		});

		// Opens on the second tab, the page that holds the account row.
		mTabLayout.setCurrentTab(1);
	}

	@Override public void configViews() {

		// mTvAccount sits in the inflated money page rather than the activity layout, so
		// ButterKnife does not bind it. It stays null until this line runs, and both
		// resetZhifubaoAccount and onActivityResult write to it.
		mTvAccount = mMoneyView.findViewById(R.id.tv_with_draw_account);

		mTvAccount.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				ZhifubaoAccountActivity.startActivity(WithDrawActivity.this, WITHDRAW_TO_ACCOUNT_CODE);
			}
		});

		mTvUsableYue.setText(String.format(getResources().getString(R.string.ac_with_draw_detail_valid_yue), mYue));
	}

	@Override public void showError() {

	}

	@Override public void complete() {

	}

	@OnClick({R.id.iv_back, R.id.ac_with_draw_tv_commit, R.id.ac_with_draw_tv_draw_detail
	}) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.ac_with_draw_tv_commit:
				// The check is strictly greater than 30. A balance of "30" shows the not-enough
				// toast, while "30.5" submits "30".
				if (Double.valueOf(mYue) > 30.0) {
					mPresenter.submitExchangeBonus(mContext, "30");
				} else {
					ToastUtils.showToast(getResources().getString(R.string.ac_with_draw_detail_un_enough_hint));
				}
				break;
			case R.id.ac_with_draw_tv_draw_detail:
				startActivity(new Intent(this, WithDrawDetailActivity.class));
				break;
			default:
				break;
		}
	}

	/**
	 * Only the account picker's RESULT_OK reply is handled. Its "data" extra carries the bean
	 * ZhifubaoAccountActivity put there, and a missing bean leaves the label unchanged.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
			case WITHDRAW_TO_ACCOUNT_CODE:
				if (resultCode == RESULT_OK) {
					mZhifubaoBean = (UserBindingZhifubaoBean) data.getSerializableExtra("data");
					if (mZhifubaoBean != null) {
						mTvAccount.setText(mZhifubaoBean.getPhone());
					}
				}
				break;
		}
	}

	/**
	 * Shows only the first bound account, prefixed with a fixed label; a null or empty list leaves
	 * the row as it was.
	 */
	@Override public void resetZhifubaoAccount(List<UserBindingZhifubaoBean> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		String phone = list.get(0).getPhone();
		mTvAccount.setText("支付宝  " + phone);
	}

	@Override public void submitBack(String message) {
		ToastUtils.showShort(message);
		mPresenter.getUserAward(mContext, AwardType.XIANJIN.getType());//返回成功之后刷新奖励
		finish();
	}

	@Override public void showUserAwardInfo(UserAwardBean userAwardBean) {
		if (userAwardBean == null) {
			return;
		}
		// Replaces the balance that the commit check parses, so later taps test the refreshed
		// number.
		mYue = userAwardBean.getNum();
		mTvUsableYue.setText(String.format(getResources().getString(R.string.ac_with_draw_detail_valid_yue), mYue));
	}
}
