/*
 * Defines the reader screen's MVP pair. The Presenter fetches book detail, tables of contents,
 * sources, chapter text, themes, bookmarks and reading state, and reports reading progress. The
 * View declares one callback per kind of result. Several presenter calls take isDefaultSource
 * together with a sourceId or site to tell the server's own text from a third-party source.
 */
package com.solvofen.xiaoshuo.ui.read.contract;

import android.content.Context;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.bean.support.ThemeColorBean;
import com.solvofen.xiaoshuo.ui.bookmark.mvp.model.response.BookMarkItemBean;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.ui.read.bean.BookSourceBean;
import com.solvofen.xiaoshuo.ui.read.view.page.TxtChapter;
import com.solvofen.xiaoshuo.ui.welfare.bean.ReadingStateBean;

import java.util.List;

public interface BookReadContract {

    /**
     * The reader screen. Chapter numbers in errorChapter are 1-based, the end excluded.
     */
    interface View extends BaseContract.BaseView {
        void showBookDetail(BookDetailBean bookDetailBean);

        void refreshThemeColor(List<ThemeColorBean> readThemeColor);

        void showBookSourceList(List<BookSourceBean> booksSourceList);

        void failBookSourceList();

        /**
         * For example, errorChapter(3, 5) covers chapters 3 and 4.
         */
        void errorChapter(int start, int end);

        void finishChapter();

        void refreshBookMarkUI(List<BookMarkItemBean> markItemBeans);

        void deleteBookMark(BookMarkItemBean markItemBean);

        void onBookMarkFail(String msg);

        void postReadingTimeSucc();

        void postBookMarkFinish();

        void showBookToc(List<BookMixAToc.DataBean> bookChapters);

        void resetReadingDays(ReadingStateBean readingStateBean);

        void addGoldBack();
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookDetail(String bookId);

        void getBookMixAToc(boolean isDefaultSource, String bookId, String sourceId);

        void getYueWenBookSource(String bookId);

        void loadChapters(boolean isDefaultSource, String bookId, List<TxtChapter> chapters, String site);

        void modifyReadingRecord(Context context, String bookId, boolean isDefaultSource, String site, String sourceId);

        void getReaderThemeData(Context context);

        void getMoreBookMarks(String bookId);

        /**
         * The mark's place is given twice: as chapterOrder text and as the chapterPos and pagePos
         * ints that ReadRecordBean also keeps.
         */
        void postBookMark(Context context, String bookId, String chapterOrder, String title, String content,
                          String type, int chapterPos, int pagePos);

        void deleteBookMark(BookMarkItemBean markItemBean);

        void getReadingState(Context context);

        void joinBookRecommend(Context context, BookDetailBean bookDetailBean);

        /**
         * readNum is a String here, though ReadRecordBean keeps read_num as an int, so callers
         * convert it.
         */
        void reportReading(Context context, String bookId, String chapter, String chapterOrder, int chapterPos,
                           int pagePos, String readNum);

        /**
         * Takes the same position fields as reportReading plus the whole minutes read.
         */
        void recordReading(Context context, String bookId, String chapter, String chapterOrder, int chapterPos,
                           int pagePos, String readNum, int minutes);
    }
}
