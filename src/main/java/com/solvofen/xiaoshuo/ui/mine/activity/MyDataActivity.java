package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;

/**
 * 个人资料.
 */
public class MyDataActivity extends MinePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.mineweb_my_data;
    }
}
