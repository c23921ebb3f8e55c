/*
 * Bookmarks screen: a title-only page showing the home_book_marks string, with everything else
 * from TitlePageActivity.
 */
package com.solvofen.xiaoshuo.ui.bookmark.activity;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;

/**
 * 我的书签.
 */
public class BookMarksActivity extends TitlePageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.home_book_marks;
    }
}
