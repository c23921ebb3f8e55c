/*
 * A TitlePageActivity whose only own part is its title, the home_search string.
 */
package com.solvofen.xiaoshuo.ui.search.activity;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;

/**
 * 搜索.
 */
public class SearchActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.home_search;
    }
}
