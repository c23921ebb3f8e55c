/*
 * A TitlePageActivity that supplies only its title, the mine_feedback string resource.
 */
package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;

/**
 * 意见反馈.
 */
public class FeedBackActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.mine_feedback;
    }
}
