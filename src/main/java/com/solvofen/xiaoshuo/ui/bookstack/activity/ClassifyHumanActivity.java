/*
 * Category screen, a title-only page showing the home_classify string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.activity;

import com.solvofen.xiaoshuo.R;

/**
 * 分类.
 */
public class ClassifyHumanActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.home_classify;
    }
}
