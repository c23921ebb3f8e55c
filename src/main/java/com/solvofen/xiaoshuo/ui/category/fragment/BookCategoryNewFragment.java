/*
 * Category page, a title-only fragment showing the home_classify string in the shared layout.
 */
package com.solvofen.xiaoshuo.ui.category.fragment;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.TitlePageFragment;

/**
 * 分类.
 */
public class BookCategoryNewFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_classify;
    }
}
