package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;

/**
 * 账号和安全.
 */
public class AccountManagerActivity extends MinePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.mineweb_account;
    }
}
