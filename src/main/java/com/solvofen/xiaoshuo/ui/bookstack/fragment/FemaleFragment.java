/*
 * Female page, a title-only fragment showing the home_female string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.fragment;

import com.solvofen.xiaoshuo.R;

/**
 * 女生.
 */
public class FemaleFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_female;
    }
}
