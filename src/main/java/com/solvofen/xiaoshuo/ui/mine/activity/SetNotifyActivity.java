package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;

/**
 * 推送设置.
 */
public class SetNotifyActivity extends MinePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.mineweb_set_notify;
    }
}
