/*
 * Reading-preference screen, a title-only page showing the home_first_favorite string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.activity;

import com.solvofen.xiaoshuo.R;

/**
 * 阅读偏好.
 */
public class FirstFavoriteActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.home_first_favorite;
    }
}
