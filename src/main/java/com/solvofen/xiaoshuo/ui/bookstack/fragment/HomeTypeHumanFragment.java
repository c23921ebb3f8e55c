/*
 * Category page, a title-only fragment showing the home_classify string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.fragment;

import com.solvofen.xiaoshuo.R;

/**
 * 分类.
 */
public class HomeTypeHumanFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_classify;
    }
}
