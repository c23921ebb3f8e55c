/*
 * Finished-books page, a title-only fragment showing the home_end_book string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.fragment;

import com.solvofen.xiaoshuo.R;

/**
 * 完本.
 */
public class EndBookFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_end_book;
    }
}
