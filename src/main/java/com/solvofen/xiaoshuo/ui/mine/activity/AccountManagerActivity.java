/*
 * A TitlePageActivity that supplies only its title, the mine_account string resource.
 */
package com.solvofen.xiaoshuo.ui.mine.activity;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;

/**
 * 账号和安全.
 */
public class AccountManagerActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.mine_account;
    }
}
