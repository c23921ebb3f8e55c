/*
 * Custom-preference screen, a title-only page showing the home_order_favorite string.
 */
package com.solvofen.xiaoshuo.ui.bookstack.activity;

import com.solvofen.xiaoshuo.R;

/**
 * 定制偏好.
 */
public class OrderFavoriteActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.home_order_favorite;
    }
}
