package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;

/**
 * 商务合作.
 */
public class CooperationActivity extends MinePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.mineweb_cooperation;
    }
}
