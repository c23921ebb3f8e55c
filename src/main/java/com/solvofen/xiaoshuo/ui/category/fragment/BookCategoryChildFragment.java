/*
 * Category book-list page, a title-only fragment showing the home_category_list string.
 */
package com.solvofen.xiaoshuo.ui.category.fragment;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.TitlePageFragment;

/**
 * 分类书单.
 */
public class BookCategoryChildFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_category_list;
    }
}
