/*
 * Account picker launched for a result. It registers with EventBus, asks ZhifubaoAccountPresenter
 * for the bound accounts, and shows the first one once resetZhifubaoAccount arrives. With an
 * account held, tapping the card returns it to the caller in the "data" extra. With none, the card
 * opens ZhifubaoAccountInfoActivity, and the edit link, visible only when an account exists, opens
 * it with the bean. A "binding_zhifubao_account" event makes the screen query the presenter again,
 * and onDestroy unregisters from the bus.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserBindingZhifubaoBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.ZhifubaoAccountContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.ZhifubaoAccountPresenter;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付宝账号Activity
 */
public class ZhifubaoAccountActivity extends BaseActivity implements ZhifubaoAccountContract.View{

  @Bind(R.id.ac_zhifubao_account_tv_account) TextView mTvAccount;
  @Bind(R.id.ac_zhifubao_account_iv_right_icon) ImageView mIvRightIcon;
  @Bind(R.id.ac_zhifubao_account_tv_fix_binding) TextView mFixBinding;
  @Bind(R.id.rl_head) RelativeLayout mRlHead;
  @Inject ZhifubaoAccountPresenter mPresenter;
  private boolean haveAccount = false;
  /**
   * Null until the presenter reports at least one account; setAccount and the card click both
   * branch on it.
   */
  private UserBindingZhifubaoBean mUserBindingZhifubaoBean;


  /**
   * Uses startActivityForResult so the card click's setResult reaches the caller's
   * onActivityResult under this requestCode.
   */
  public static void startActivity(Activity activity, int requestCode) {
    activity.startActivityForResult(new Intent(activity, ZhifubaoAccountActivity.class), requestCode);
  }

  @Override protected void setupActivityComponent(AppComponent appComponent) {
    DaggerMainComponent
      .builder()
      .appComponent(appComponent)
      .build()
      .inject(this);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_zhifubao_account;
  }

  @Override public void initToolBar() {

  }

  @Override public void initDatas() {

    EventBus.getDefault().register(this);
    mPresenter.attachView(this);
    mPresenter.showUserBinding(mContext);

    AndroidLiuHaiUtils.setTopViewMargin(this, mRlHead);

    // Draws the state for whatever bean is held at this point; resetZhifubaoAccount calls
    // setAccount again whenever the presenter delivers a non-empty list.
    setAccount();
  }

  /**
   * There are two states. With no bean, it shows the default icon and hides the edit link. With a
   * bean, it shows the selected icon and the bean's phone and reveals the edit link. The account
   * text is written only in the second case.
   */
  private void setAccount()
  {
    if(mUserBindingZhifubaoBean == null){
      mIvRightIcon.setImageDrawable(getResources().getDrawable(R.mipmap.gengduo_tixian_default));
      mFixBinding.setVisibility(View.GONE);
    } else{
      mIvRightIcon.setImageDrawable(getResources().getDrawable(R.mipmap.xuanze_tixian_default));
      mTvAccount.setText(mUserBindingZhifubaoBean.getPhone());
      mFixBinding.setVisibility(View.VISIBLE);
    }
  }

  @Override public void configViews() {

  }

  @Override public void showError() {

  }

  @Override public void complete() {

  }

  @OnClick({R.id.iv_back, R.id.ac_zhifubao_account_tv_fix_binding, R.id.ac_zhifubao_account_cardView}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.ac_zhifubao_account_tv_fix_binding:
        ZhifubaoAccountInfoActivity.startActivity(mContext, mUserBindingZhifubaoBean);
        break;
      // With an account bound, it returns that account to the caller and closes. With none bound,
      // it opens ZhifubaoAccountInfoActivity without a bean, and this screen stays open.
      case R.id.ac_zhifubao_account_cardView: {
        if(mUserBindingZhifubaoBean != null){
          Intent intent = new Intent();
          // The bean goes under the same "data" key that WithDrawActivity.onActivityResult reads
          // back with getSerializableExtra.
          intent.putExtra("data",mUserBindingZhifubaoBean);
          setResult(RESULT_OK,intent);
          finish();
        } else
        startActivity(new Intent(this, ZhifubaoAccountInfoActivity.class));
      }
        break;
      default:
        break;
    }
  }

  @Override public void resetZhifubaoAccount(List<UserBindingZhifubaoBean> list) {
    if (list == null || list.isEmpty()) {
      return;
    }
    // Only the first account is kept, just as WithDrawActivity reads index 0 of the same kind of
    // list.
    mUserBindingZhifubaoBean = list.get(0);
    setAccount();
  }

  /**
   * Delivered on the main thread, so the presenter call and the view updates it leads to start
   * there.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void notifyEvent(BaseEvent event) {
    // Only the binding tag triggers a reload; every other tag falls through to the empty default.
    switch (event.mTag) {
      case "binding_zhifubao_account":
        mPresenter.showUserBinding(mContext);
            break;
      default:
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unregistering balances the register call in initDatas, so the bus keeps no reference to the
    // destroyed activity.
    EventBus.getDefault().unregister(this);
  }

}
