/*
 * Type-choice screen, a title-only page showing the home_choose_type string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.activity;

import com.solvofen.xiaoshuo.R;

/**
 * 选择类型.
 */
public class ChooseTypeActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.home_choose_type;
    }
}
