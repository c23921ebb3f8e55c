/*
 * Category book-list screen, a title-only page showing the home_category_list string.
 */
package com.solvofen.xiaoshuo.ui.category.activity;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;

/**
 * 分类书单.
 */
public class BookCategoryListActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.home_category_list;
    }
}
