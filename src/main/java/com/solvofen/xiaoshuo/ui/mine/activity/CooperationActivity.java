/*
 * A TitlePageActivity that supplies only its title, the mine_cooperation string resource.
 */
package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;

/**
 * 商务合作.
 */
public class CooperationActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.mine_cooperation;
    }
}
