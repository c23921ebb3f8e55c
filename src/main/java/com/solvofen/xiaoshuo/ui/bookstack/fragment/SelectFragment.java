/*
 * Featured page, a title-only fragment showing the home_select string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.fragment;

import com.solvofen.xiaoshuo.R;

/**
 * 精选.
 */
public class SelectFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_select;
    }
}
