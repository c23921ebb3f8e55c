/*
 * Shows one book's detail and lets the reader jump into a chapter. configViews adds a
 * BookDetailFragment at once, colours its container with the current reading page style and starts
 * the detail request, keeping the book's name in mBookName. The catalog button starts a
 * chapter-list request whose answer opens BookCatalogDialog, and tapping a chapter builds a
 * ReadRecordBean and opens NewReadActivity. Both requests run on io and answer on the main thread.
 * Failures show a no-network toast, and both subscriptions end in onDestroy.
 */
package com.solvofen.xiaoshuo.ui.read.activity;

import android.content.Context;
import android.content.Intent;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.dialog.BookCatalogDialog;
import com.solvofen.xiaoshuo.ui.read.bean.ReadRecordBean;
import com.solvofen.xiaoshuo.ui.read.fragment.BookDetailFragment;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * A book's detail screen, opened with the book's id: the server's detail, shown by the reader's
 * BookDetailFragment on the reading style's background, and a catalog entry that lists the book's
 * chapters and opens the reader on the one tapped.
 */
public class BookDetailActivity extends BaseActivity {
    public static final String BOOK_ID = "book_id";

    private BookApi mBookApi;
    /**
     * Starts empty so that the first unsubscribe, in showCatalog or onDestroy, is harmless before
     * any catalog request has run.
     */
    private Subscription mSubscription = Subscriptions.empty();
    /**
     * Set once in configViews and ended in onDestroy.
     */
    private Subscription mDetailSubscription;
    /**
     * Null until the detail answer has data, so a chapter opened before then carries no name.
     */
    private String mBookName;

    public static void startActivity(Context context, String bookId) {
        context.startActivity(new Intent(context, BookDetailActivity.class).putExtra(BOOK_ID, bookId));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mBookApi = appComponent.getReaderApi();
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
        BookDetailFragment detail = new BookDetailFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.ac_book_detail_fl_detail, detail).commit();
        findViewById(R.id.ac_book_detail_fl_detail)
                .setBackgroundResource(ReadSettingManager.getInstance().getShownPageStyle().getBgColor());
        findViewById(R.id.ac_book_detail_tv_catalog).setOnClickListener(v -> showCatalog());
        mDetailSubscription = mBookApi.getBookDetail(getIntent().getStringExtra(BOOK_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An answer without data leaves the fragment empty and mBookName unchanged.
                    if (response.getData() != null) {
                        mBookName = response.getData().getName();
                        detail.setData(response.getData());
                    }
                }, e -> ToastUtils.showToast(getString(R.string.read_not_net)));
    }

    /**
     * Loads the book's chapter list as the reader does and shows it in the catalog dialog, which
     * is given a copy since it reverses its list in place.
     */
    private void showCatalog() {
        String bookId = getIntent().getStringExtra(BOOK_ID);
        // Ends any earlier pending catalog request, so only the latest pending request can still
        // open a dialog.
        mSubscription.unsubscribe();
        mSubscription = mBookApi.getBookMixAToc(bookId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(toc -> {
                    List<BookMixAToc.DataBean> chapters = toc.getData();
                    if (chapters == null) {
                        return;
                    }
                    BookCatalogDialog catalog = new BookCatalogDialog(mContext, getString(R.string.read_toc), new ArrayList<>(chapters), 0);
                    catalog.setOnItemClickListener((item, position) -> {
                        ReadRecordBean record = new ReadRecordBean();
                        record.setBookId(bookId);
                        record.setName(mBookName);
                        record.setChapter(item.chapterTitle);
                        record.setChapterOrder(item.chapterOrder);
                        // The position is the chapter's index in the server's list, found by
                        // indexOf rather than taken from the dialog's position argument; it is -1
                        // if the item is not in that list.
                        record.setChapterPos(chapters.indexOf(item));
                        NewReadActivity.startActivity(mContext, record);
                    });
                    catalog.show();
                }, e -> ToastUtils.showToast(getString(R.string.read_not_net)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSubscription.unsubscribe();
        mDetailSubscription.unsubscribe();
    }
}
