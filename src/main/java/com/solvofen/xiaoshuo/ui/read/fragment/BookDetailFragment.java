/*
 * Shows one book's details in the fragment's view, with text colored by the reader's current page
 * style. The book arrives through setData, which may run before or after the view exists. Both
 * setData and configViews call showBook, and showBook does nothing until both the view and the
 * book are present, so whichever of the two comes last draws the details. The cover is loaded with
 * Glide into the cover ImageView, with a default image shown until it arrives.
 */
package com.solvofen.xiaoshuo.ui.read.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseFragment;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;
import com.solvofen.xiaoshuo.ui.read.view.page.PageStyle;

/**
 * The reader drawer's book details: cover, name, author, state, words, tags and introduction.
 */
public class BookDetailFragment extends BaseFragment {
    /**
     * The last book passed to setData. It stays null until then, and while it is null showBook
     * draws nothing.
     */
    private BookDetailBean mBook;

    @Override
    public int getLayoutResId() {
        return R.layout.fg_book_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void attachView() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        // A book set before the view existed was stored but not shown, so it is drawn now.
        showBook();
    }

    public void setData(BookDetailBean book) {
        mBook = book;
        showBook();
    }

    private void showBook() {
        View view = getView();
        // Returns early either before the view is made or before any book is set. The other entry
        // point draws it later.
        if (view == null || mBook == null) {
            return;
        }
        // The color is read on every draw, so a page-style change shows on the next setData.
        PageStyle style = ReadSettingManager.getInstance().getShownPageStyle();
        int color = getResources().getColor(style.getFontColor());
        setText(view, R.id.fg_book_detail_tv_name, mBook.getName(), color);
        setText(view, R.id.fg_book_detail_tv_author, getString(R.string.read_detail_author, mBook.getAuthor()), color);
        setText(view, R.id.fg_book_detail_tv_finish, getString(R.string.read_detail_finish, mBook.getFinish()), color);
        setText(view, R.id.fg_book_detail_tv_words, getString(R.string.read_detail_words, mBook.getWordNum()), color);
        setText(view, R.id.fg_book_detail_tv_keywords, getString(R.string.read_detail_keywords, mBook.getKeywords()), color);
        setText(view, R.id.fg_book_detail_tv_intro, mBook.getIntro(), color);
        Glide.with(this).load(mBook.getCoverImg()).placeholder(R.mipmap.cover_default)
                .into((ImageView) view.findViewById(R.id.fg_book_detail_iv_cover));
    }

    /**
     * Finds the TextView by id in the given root, then sets its text and color. Every id passed in
     * must exist in fg_book_detail.
     */
    private static void setText(View root, int id, String text, int color) {
        TextView textView = root.findViewById(id);
        textView.setText(text);
        textView.setTextColor(color);
    }
}
