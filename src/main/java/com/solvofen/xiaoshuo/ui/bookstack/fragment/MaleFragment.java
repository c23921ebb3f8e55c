/*
 * Male page, a title-only fragment showing the home_male string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.fragment;

import com.solvofen.xiaoshuo.R;

/**
 * 男生.
 */
public class MaleFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_male;
    }
}
