/*
 * Shows the screen reached after a book's last chapter. startActivity packs the book's id, name
 * and finish text into intent extras under the three keys below. configViews reads the name and
 * finish text back and puts each into a string resource shown in one of two labels. No injection
 * or data loading is done here.
 */
package com.solvofen.xiaoshuo.ui.read.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.component.AppComponent;

/**
 * Shown when the reader goes past a book's last chapter: the book and whether it is finished.
 */
public class ReadCompleteActivity extends BaseActivity {
    /**
     * Intent extra keys; startActivity writes them and configViews reads them, so both sides must
     * use these constants.
     */
    public static final String BOOK_ID = "book_id";
    public static final String BOOK_NAME = "book_name";
    public static final String BOOK_FINISH = "book_finish";

    /**
     * Any of the three strings may be null: putExtra stores the null and getStringExtra hands it
     * back.
     */
    public static void startActivity(Context context, String bookId, String name, String finish) {
        context.startActivity(new Intent(context, ReadCompleteActivity.class)
                .putExtra(BOOK_ID, bookId).putExtra(BOOK_NAME, name).putExtra(BOOK_FINISH, finish));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_read_complete_layout;
    }

    @Override
    public void initToolBar() {
        // Empties the default toolbar title so it does not show beside the centred title set next.
        setTitle("");
        mCenterToolbarTitle.setText(R.string.read_complete_title);
        mCommonToolbar.setNavigationIcon(R.mipmap.ab_back);
    }

    @Override
    public void initDatas() {
    }

    /**
     * Each label is a formatted string resource with the matching extra as its argument.
     */
    @Override
    public void configViews() {
        ((TextView) findViewById(R.id.ac_read_complete_tv_name))
                .setText(getString(R.string.read_complete_text, getIntent().getStringExtra(BOOK_NAME)));
        ((TextView) findViewById(R.id.ac_read_complete_tv_finish))
                .setText(getString(R.string.read_detail_finish, getIntent().getStringExtra(BOOK_FINISH)));
    }
}
