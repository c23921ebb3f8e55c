/*
 * A tap on either choice view writes the gender to shared preferences and clears the first-install
 * flag, then the screen leaves by one of two paths chosen by the launch intent. There is no
 * presenter or injected dependency; the flag read in initDatas drives both the toolbar and
 * onClick.
 */
package com.solvofen.xiaoshuo.ui.bookstack.activity;

import android.content.Intent;
import android.view.View;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.ui.main.activity.MainActivity;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The reading preference (male or female novels). On the first run (extra "fromfirst") the choice
 * ends the first install and goes on to home; from the mine tab it returns there.
 */
public class FirstFavoriteNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in initDatas; it decides whether a back arrow is shown and where onClick goes
     * next.
     */
    private boolean mFromFirst;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_first_favorite_new_layout;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    public void initDatas() {
        // Defaults to false, so a launch without the extra behaves as the mine-tab case.
        mFromFirst = getIntent().getBooleanExtra("fromfirst", false);
        mCenterToolbarTitle.setText(R.string.home_first_favorite);
        if (!mFromFirst) {
            // No back arrow is set on the first run, so the way forward from the toolbar is
            // through one of the two choices.
            mCommonToolbar.setNavigationIcon(R.mipmap.ab_back);
        }
    }

    @Override
    public void configViews() {
        findViewById(R.id.tv_favor_male).setOnClickListener(this);
        findViewById(R.id.tv_favor_female).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the male one counts as female, so only the two views
        // registered in configViews should use this listener.
        SharedPreferencesUtil.getInstance().putString(Constant.USER_SEX,
                v.getId() == R.id.tv_favor_male ? Constant.Gender.MALE : Constant.Gender.FEMALE);
        // Cleared on both paths, so a choice made later from the mine tab also marks the first
        // install as done.
        SharedPreferencesUtil.getInstance().putBoolean(Constant.FIRST_INSTALL, false);
        if (mFromFirst) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // A plain string tag rather than an Event constant; a subscriber must match this exact
            // text.
            EventBus.getDefault().post(new BaseEvent<>("finish_favor_new_page", null));
        }
        // Finishes in both cases; on the first run MainActivity is started first, so this screen
        // does not stay behind it.
        finish();
    }
}
