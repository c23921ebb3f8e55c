/*
 * A TitlePageActivity that supplies only its title, the mine_set_notify string resource.
 */
package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;

/**
 * 推送设置.
 */
public class SetNotifyActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.mine_set_notify;
    }
}
