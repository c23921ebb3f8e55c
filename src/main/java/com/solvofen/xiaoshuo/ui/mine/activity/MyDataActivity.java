/*
 * A TitlePageActivity that supplies only its title, the mine_my_data string resource.
 */
package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;

/**
 * 个人资料.
 */
public class MyDataActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.mine_my_data;
    }
}
