/*
 * Turns the book's table of contents into chapters in order and serves their text from the cache
 * manager. Lookups use the book id, the current source and a 1-based chapter number. A missing or
 * empty table returns early, keeping the old list and opening nothing.
 */
package com.solvofen.xiaoshuo.ui.read.view.page;

import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.manager.CacheManager;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Page loader of a book from the server or a third-party source: chapters come from the book's
 * table of contents, their text from the chapter cache (1-based chapter numbers, per source).
 */
public class NetPageLoader extends PageLoader {

    public NetPageLoader(PageView pageView, BookDetailBean book) {
        super(pageView, book);
    }

    @Override
    public void refreshChapterList() {
        List<BookMixAToc.DataBean> toc = mBook.getBookChapters();
        if (toc == null || toc.isEmpty()) {
            return;
        }
        mChapterList = new ArrayList<>();
        for (int i = 0; i < toc.size(); i++) {
            TxtChapter chapter = new TxtChapter();
            chapter.setBookId(mBook.getBookId());
            chapter.setIndex(i);
            // The link holds the table's chapterOrder, which saveRecord stores as the record's
            // chapter order.
            chapter.setLink(toc.get(i).chapterOrder);
            chapter.setTitle(toc.get(i).getChapterTitle());
            mChapterList.add(chapter);
        }
        onChapterListReady();
    }

    @Override
    protected boolean hasChapterData(TxtChapter chapter) {
        // The cache is numbered from 1, hence index + 1; for example, index 0 looks up chapter 1
        // under mSite. A chapter counts as present when it is either downloaded or cached.
        return CacheManager.getInstance().isChapterDownloaded(chapter.getBookId(), mSite, chapter.getIndex() + 1)
                || CacheManager.getInstance().isChapterCached(chapter.getBookId(), mSite, chapter.getIndex() + 1);
    }

    @Override
    protected String getChapterContent(TxtChapter chapter) {
        return CacheManager.getInstance().getChapterFile(chapter.getBookId(), mSite, chapter.getIndex() + 1);
    }
}
