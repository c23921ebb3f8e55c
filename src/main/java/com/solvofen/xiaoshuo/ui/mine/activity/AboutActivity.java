package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;

/**
 * 关于我们.
 */
public class AboutActivity extends MinePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.mineweb_about;
    }
}
