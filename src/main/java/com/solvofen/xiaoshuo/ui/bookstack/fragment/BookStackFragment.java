/*
 * Book-city home tab: a title-only fragment showing the home_tab_stack string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.fragment;

import com.solvofen.xiaoshuo.R;

/**
 * 书城 (home page 1).
 */
public class BookStackFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_tab_stack;
    }
}
