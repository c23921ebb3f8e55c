/*
 * Ranking page, a title-only fragment showing the home_top_rank string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.fragment;

import com.solvofen.xiaoshuo.R;

/**
 * 排行榜.
 */
public class TopRankFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_top_rank;
    }
}
