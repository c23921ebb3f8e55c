/*
 * New-books page, a title-only fragment showing the home_new_book string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.fragment;

import com.solvofen.xiaoshuo.R;

/**
 * 新书.
 */
public class NewBookFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_new_book;
    }
}
