package com.solvofen.xiaoshuo.ui.read.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.component.AppComponent;

/**
 * A book's detail screen, opened with the book's id.
 */
public class BookDetailActivity extends BaseActivity {
    public static final String BOOK_ID = "book_id";

    public static void startActivity(Context context, String bookId) {
        context.startActivity(new Intent(context, BookDetailActivity.class).putExtra(BOOK_ID, bookId));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_book_detail_layout;
    }

    @Override
    public void initToolBar() {
        setTitle("");
        mCenterToolbarTitle.setText(R.string.read_book_detail_title);
        mCommonToolbar.setNavigationIcon(R.mipmap.ab_back);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        ((TextView) findViewById(R.id.ac_book_detail_tv_book_id))
                .setText(getString(R.string.read_detail_book_id, getIntent().getStringExtra(BOOK_ID)));
    }
}
