/*
 * A TitlePageActivity that supplies only its title, the mine_about string resource.
 */
package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;

/**
 * 关于我们.
 */
public class AboutActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.mine_about;
    }
}
