/*
 * Ranking screen, a title-only page showing the home_top_rank string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.activity;

import com.solvofen.xiaoshuo.R;

/**
 * 排行榜.
 */
public class TopRankActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.home_top_rank;
    }
}
