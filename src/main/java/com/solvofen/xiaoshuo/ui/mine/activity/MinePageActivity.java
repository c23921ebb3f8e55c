package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.component.AppComponent;

/**
 * A page of the mine tab that shows only its title under the common toolbar.
 */
public abstract class MinePageActivity extends BaseActivity {

    protected abstract int getTitleResId();

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_page_layout;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.mipmap.ab_back);
        mCommonToolbar.setTitle("");
    }

    @Override
    public void initDatas() {
        mCenterToolbarTitle.setText(getTitleResId());
    }

    @Override
    public void configViews() {
    }
}
