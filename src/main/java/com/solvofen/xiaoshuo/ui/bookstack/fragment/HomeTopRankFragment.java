/*
 * Ranking home tab, a title-only fragment showing the home_tab_rank string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.fragment;

import com.solvofen.xiaoshuo.R;

/**
 * 排行榜 (home page 2).
 */
public class HomeTopRankFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_tab_rank;
    }
}
