package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;

/**
 * 意见反馈.
 */
public class FeedBackActivity extends MinePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.mineweb_feedback;
    }
}
