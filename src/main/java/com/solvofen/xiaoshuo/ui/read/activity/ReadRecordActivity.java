package com.solvofen.xiaoshuo.ui.read.activity;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;

/**
 * 阅读记录.
 */
public class ReadRecordActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.home_read_record;
    }
}
