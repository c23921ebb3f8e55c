/*
 * Light-novel page, a title-only fragment showing the home_soft_read string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.fragment;

import com.solvofen.xiaoshuo.R;

/**
 * 轻小说.
 */
public class SoftReadFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_soft_read;
    }
}
