package com.solvofen.xiaoshuo.ui.localfile.activity;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;

/**
 * 本地导入.
 */
public class FileSystemActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.home_file_system;
    }
}
