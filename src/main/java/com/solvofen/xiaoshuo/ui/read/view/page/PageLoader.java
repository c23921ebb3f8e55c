package com.solvofen.xiaoshuo.ui.read.view.page;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;

import com.solvofen.xiaoshuo.manager.ReadRecordManager;
import com.solvofen.xiaoshuo.manager.ReadRecordShowManager;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.ui.read.bean.ReadRecordBean;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lays a chapter's text out in pages for the PageView and draws the current one with the title,
 * battery and time; in scroll mode the pages lie one below the other and the view scrolls them.
 * It keeps the chapter and page position (restored from the reading record), takes chapter text
 * from its subclass and asks its listener for chapters it does not have.
 */
public abstract class PageLoader {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;
    /**
     * A pending page past any chapter's end: the chapter opens on its last page.
     */
    private static final int LAST_PAGE = Integer.MAX_VALUE;

    protected PageView mPageView;
    protected BookDetailBean mBook;
    protected List<TxtChapter> mChapterList = new ArrayList<>();
    protected OnPageChangeListener mPageChangeListener;
    protected boolean isChapterListPrepare;
    /**
     * The source the chapters are cached under and whether it is the server's own.
     */
    protected String mSite;
    protected boolean mIsDefaultSource = true;

    private boolean isChapterOpen;
    private int mStatus = STATUS_LOADING;
    private int mCurChapterPos;
    private int mPendingPagePos;
    private List<TxtPage> mCurPageList = new ArrayList<>();
    private TxtPage mCurPage;
    /**
     * Scroll mode: how far the text is scrolled past the top of the current page, in pixels.
     */
    private int mScrollOffset;

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int mBgColor;
    private int mBatteryLevel = 100;
    private int mDisplayWidth;
    private int mDisplayHeight;
    private int mVisibleWidth;
    private int mVisibleHeight;
    private int mMarginWidth;
    private int mMarginHeight;
    private int mTextSize;
    private int mTitleSize;
    private int mTextInterval;
    private int mTitleInterval;
    private int mTitlePara;

    public PageLoader(PageView pageView, BookDetailBean book) {
        mPageView = pageView;
        mBook = book;
        mMarginWidth = dp(16);
        mMarginHeight = dp(28);
        mTipPaint.setTextSize(sp(12));
        mTitlePaint.setFakeBoldText(true);
        setTextSizeInner(ReadSettingManager.getInstance().getTextSize());
        applyStyle();
        ReadRecordBean record = ReadRecordManager.getInstance().getReadRecord(book.getBookId());
        if (record != null) {
            mCurChapterPos = record.getChapterPos();
            mPendingPagePos = record.getPagePos();
        }
    }

    /**
     * Rebuilds the chapter list from the book, then opens the current chapter if it is not open.
     */
    public abstract void refreshChapterList();

    protected abstract boolean hasChapterData(TxtChapter chapter);

    /**
     * The chapter's text, or null when it cannot be had.
     */
    protected abstract String getChapterContent(TxtChapter chapter);

    /**
     * Called by subclasses once mChapterList is built.
     */
    protected void onChapterListReady() {
        isChapterListPrepare = true;
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapterList);
        }
        if (!isChapterOpen) {
            openChapter();
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public void setBookInfo(BookDetailBean book) {
        mBook = book;
    }

    public BookDetailBean getBookInfo() {
        return mBook;
    }

    /**
     * Marks the chapter as not open: the page shows loading until the next chapter list or
     * openChapter loads it again from the given source, at the same page.
     */
    public void setChapterOpen(boolean opened, String site, boolean isDefaultSource) {
        if (!opened) {
            if (isChapterOpen && mCurPage != null) {
                mPendingPagePos = mCurPage.position;
            }
            mStatus = STATUS_LOADING;
        }
        isChapterOpen = opened;
        mSite = site;
        mIsDefaultSource = isDefaultSource;
        drawPage();
    }

    void prepareDisplay(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        mVisibleWidth = width - mMarginWidth * 2;
        mVisibleHeight = height - mMarginHeight * 2;
        if (isChapterOpen) {
            repaginate();
        } else if (isChapterListPrepare) {
            openChapter();
        } else {
            drawPage();
        }
    }

    /**
     * Opens the current chapter: lays it out when its text is at hand, otherwise shows the
     * loading page and requests it. The next chapter is requested ahead when it is missing.
     */
    public void openChapter() {
        if (mChapterList.isEmpty() || mVisibleHeight <= 0) {
            drawPage();
            return;
        }
        mCurChapterPos = Math.max(0, Math.min(mCurChapterPos, mChapterList.size() - 1));
        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mChapterList.size(), mCurChapterPos);
        }
        TxtChapter chapter = mChapterList.get(mCurChapterPos);
        if (!hasChapterData(chapter)) {
            isChapterOpen = false;
            mStatus = STATUS_LOADING;
            requestMissing();
            drawPage();
            return;
        }
        String content = getChapterContent(chapter);
        mCurPageList = content == null ? new ArrayList<>() : paginate(chapter, content);
        mScrollOffset = 0;
        isChapterOpen = true;
        if (mCurPageList.isEmpty()) {
            mStatus = STATUS_EMPTY;
            mCurPage = null;
        } else {
            mStatus = STATUS_FINISH;
            mCurPage = mCurPageList.get(Math.min(mPendingPagePos, mCurPageList.size() - 1));
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageCountChange(mCurPageList.size());
                mPageChangeListener.onPageChange(mCurPage.position);
            }
        }
        mPendingPagePos = 0;
        requestMissing();
        drawPage();
    }

    private void requestMissing() {
        List<TxtChapter> missing = new ArrayList<>();
        for (int i = mCurChapterPos; i <= mCurChapterPos + 1 && i < mChapterList.size(); i++) {
            if (!hasChapterData(mChapterList.get(i))) {
                missing.add(mChapterList.get(i));
            }
        }
        if (!missing.isEmpty() && mPageChangeListener != null) {
            mPageChangeListener.requestChapters(missing);
        }
    }

    /**
     * Shows the error page; PageView adds the reload button to it.
     */
    public void chapterError() {
        mStatus = STATUS_ERROR;
        drawPage();
    }

    public int getPageStatus() {
        return mStatus;
    }

    public int getChapterPos() {
        return mCurChapterPos;
    }

    public int getPagePos() {
        return mCurPage == null ? 0 : mCurPage.position;
    }

    /**
     * Pages of the open chapter; 0 while it loads or failed.
     */
    public int getPageCount() {
        return mStatus == STATUS_FINISH ? mCurPageList.size() : 0;
    }

    public TxtPage getCurPage() {
        return mStatus == STATUS_FINISH ? mCurPage : null;
    }

    /**
     * Turns to the next page, into the next chapter from the last page. Past the last chapter it
     * reports onChapterChange(count, count) and stays.
     */
    boolean next() {
        if (mStatus == STATUS_LOADING) {
            return false;
        }
        if (mStatus == STATUS_FINISH && mCurPage.position < mCurPageList.size() - 1) {
            setCurPage(mCurPageList.get(mCurPage.position + 1));
            return true;
        }
        return skipNextChapter();
    }

    boolean prev() {
        if (mStatus == STATUS_LOADING) {
            return false;
        }
        if (mStatus == STATUS_FINISH && mCurPage.position > 0) {
            setCurPage(mCurPageList.get(mCurPage.position - 1));
            return true;
        }
        if (mCurChapterPos <= 0) {
            return false;
        }
        return openAt(mCurChapterPos - 1, LAST_PAGE);
    }

    private void setCurPage(TxtPage page) {
        mCurPage = page;
        mScrollOffset = 0;
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(page.position);
        }
        drawPage();
    }

    private boolean openAt(int chapterPos, int pagePos) {
        if (!isChapterListPrepare || chapterPos < 0 || chapterPos >= mChapterList.size()) {
            return false;
        }
        mCurChapterPos = chapterPos;
        mPendingPagePos = pagePos;
        isChapterOpen = false;
        openChapter();
        return true;
    }

    /**
     * Scroll mode: moves the text up by dy pixels (down when negative) through the open chapter's
     * pages, the current page being the one at the top.
     *
     * @return the part of dy left over past the chapter's end (positive) or start (negative)
     */
    int scrollBy(int dy) {
        if (mStatus != STATUS_FINISH) {
            return dy;
        }
        int last = mCurPageList.size() - 1;
        int offset = mScrollOffset + dy;
        while (offset >= mVisibleHeight && mCurPage.position < last) {
            setCurPage(mCurPageList.get(mCurPage.position + 1));
            offset -= mVisibleHeight;
        }
        while (offset < 0 && mCurPage.position > 0) {
            setCurPage(mCurPageList.get(mCurPage.position - 1));
            offset += mVisibleHeight;
        }
        int rest = offset < 0 || mCurPage.position == last ? offset : 0;
        mScrollOffset = offset - rest;
        drawPage();
        return rest;
    }

    public boolean skipToNextPage() {
        return mPageView.turnNext();
    }

    public boolean skipToPrePage() {
        return mPageView.turnPrev();
    }

    public boolean skipNextChapter() {
        if (isChapterListPrepare && mCurChapterPos + 1 >= mChapterList.size()) {
            if (mPageChangeListener != null) {
                mPageChangeListener.onChapterChange(mChapterList.size(), mChapterList.size());
            }
            return false;
        }
        return openAt(mCurChapterPos + 1, 0);
    }

    public boolean skipPreChapter() {
        return openAt(mCurChapterPos - 1, 0);
    }

    public boolean skipToChapter(int pos) {
        return openAt(pos, 0);
    }

    /**
     * Shows the given page of the open chapter; while the chapter loads, it opens on that page.
     */
    public boolean skipToPage(int pos) {
        if (mStatus != STATUS_FINISH || !isChapterOpen) {
            mPendingPagePos = pos;
            return false;
        }
        setCurPage(mCurPageList.get(Math.max(0, Math.min(pos, mCurPageList.size() - 1))));
        return true;
    }

    /**
     * Stores the current position as the book's reading record and in the reading history.
     *
     * @return the record, or null when the book has no chapters yet
     */
    public ReadRecordBean saveRecord() {
        if (mChapterList.isEmpty() || mBook == null) {
            return null;
        }
        ReadRecordBean record = new ReadRecordBean();
        record.setBookId(mBook.getBookId());
        record.setName(mBook.getName());
        record.setUrl(mBook.getCoverImg());
        record.setBookChapters(mBook.getBookChapters());
        TxtChapter chapter = mChapterList.get(mCurChapterPos);
        record.setChapter(chapter.getTitle());
        record.setChapterOrder(chapter.getLink());
        record.setChapterPos(mCurChapterPos);
        record.setPagePos(isChapterOpen && mCurPage != null ? mCurPage.position : mPendingPagePos);
        record.setRead_num(mCurChapterPos + 1);
        record.setDefaultSource(mIsDefaultSource);
        record.setBookSource(mSite);
        ReadRecordManager.getInstance().saveReadRecordPosition(record);
        ReadRecordShowManager.getInstance().saveReadRecordPosition(record);
        return record;
    }

    public void closeBook() {
        mChapterList = new ArrayList<>();
        mCurPageList = new ArrayList<>();
        mCurPage = null;
        isChapterListPrepare = false;
        isChapterOpen = false;
    }

    public void updateBattery(int level) {
        mBatteryLevel = level;
        drawPage();
    }

    public void updateTime() {
        drawPage();
    }

    /**
     * Saved at once, since the reader reads the setting back right after.
     */
    public void setNightMode(boolean nightMode) {
        ReadSettingManager.getInstance().setNightMode(nightMode);
        applyStyle();
        drawPage();
    }

    public void setPageStyle(PageStyle pageStyle) {
        ReadSettingManager.getInstance().setPageStyle(pageStyle);
        applyStyle();
        drawPage();
    }

    public void setPageMode(PageMode pageMode) {
        ReadSettingManager.getInstance().setPageMode(pageMode);
        mScrollOffset = 0;
        drawPage();
    }

    /**
     * The page colour, for the back of a curling page.
     */
    int getBgColor() {
        return mBgColor;
    }

    /**
     * @param textSize in sp; the open chapter is laid out again.
     */
    public void setTextSize(int textSize) {
        ReadSettingManager.getInstance().setTextSize(textSize);
        setTextSizeInner(textSize);
        if (isChapterOpen) {
            repaginate();
        }
        drawPage();
    }

    private void setTextSizeInner(int textSizeSp) {
        mTextSize = sp(textSizeSp);
        mTitleSize = mTextSize + sp(4);
        mTextInterval = mTextSize / 2;
        mTitleInterval = mTitleSize / 2;
        mTitlePara = mTitleSize;
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
    }

    private void applyStyle() {
        PageStyle style = ReadSettingManager.getInstance().getShownPageStyle();
        android.content.res.Resources res = mPageView.getResources();
        mBgColor = res.getColor(style.getBgColor());
        mTextPaint.setColor(res.getColor(style.getFontColor()));
        mTitlePaint.setColor(res.getColor(style.getFontColor()));
        mTipPaint.setColor(res.getColor(style.getOtherColor()));
    }

    private void repaginate() {
        int pagePos = mCurPage == null ? mPendingPagePos : mCurPage.position;
        mPendingPagePos = pagePos;
        isChapterOpen = false;
        openChapter();
    }

    private void drawPage() {
        if (mPageView != null) {
            mPageView.drawCurPage();
        }
    }

    /**
     * Breaks the title and each paragraph into lines of the visible width and fills pages of the
     * visible height; the title opens the first page.
     */
    private List<TxtPage> paginate(TxtChapter chapter, String content) {
        List<TxtPage> pages = new ArrayList<>();
        List<String> paragraphs = new ArrayList<>();
        for (String para : content.split("\n")) {
            para = para.trim();
            if (!para.isEmpty()) {
                paragraphs.add("\u3000\u3000" + para);
            }
        }
        String title = chapter.getTitle() == null ? "" : chapter.getTitle().trim();
        List<String> lines = new ArrayList<>();
        int titleLines = 0;
        float rest = mVisibleHeight;
        for (int i = title.isEmpty() ? 1 : 0; i <= paragraphs.size(); i++) {
            boolean isTitle = i == 0;
            String para = isTitle ? title : paragraphs.get(i - 1);
            TextPaint paint = isTitle ? mTitlePaint : mTextPaint;
            int lineHeight = isTitle ? mTitleSize : mTextSize;
            int interval = isTitle ? mTitleInterval : mTextInterval;
            while (para.length() > 0) {
                if (rest < lineHeight && !lines.isEmpty()) {
                    pages.add(newPage(pages.size(), chapter.getTitle(), lines, titleLines));
                    lines = new ArrayList<>();
                    titleLines = 0;
                    rest = mVisibleHeight;
                }
                int count = Math.max(1, paint.breakText(para, true, mVisibleWidth, null));
                lines.add(para.substring(0, count));
                para = para.substring(count);
                rest -= lineHeight + interval;
                if (isTitle) {
                    titleLines++;
                }
            }
            if (isTitle) {
                rest -= mTitlePara;
            }
        }
        if (!lines.isEmpty()) {
            pages.add(newPage(pages.size(), chapter.getTitle(), lines, titleLines));
        }
        return pages;
    }

    private static TxtPage newPage(int position, String title, List<String> lines, int titleLines) {
        TxtPage page = new TxtPage();
        page.position = position;
        page.title = title;
        page.lines = lines;
        page.titleLines = titleLines;
        return page;
    }

    void draw(Canvas canvas) {
        canvas.drawColor(mBgColor);
        if (mDisplayWidth == 0) {
            return;
        }
        float tipTop = mMarginHeight / 2f;
        if (!mChapterList.isEmpty()) {
            String chapterTitle = mChapterList.get(mCurChapterPos).getTitle();
            canvas.drawText(chapterTitle == null ? "" : chapterTitle, mMarginWidth, tipTop, mTipPaint);
        }
        if (mStatus == STATUS_FINISH) {
            canvas.save();
            canvas.clipRect(0, mMarginHeight, mDisplayWidth, mMarginHeight + mVisibleHeight);
            drawLines(canvas, mCurPage, mMarginHeight - mScrollOffset);
            if (mScrollOffset > 0 && mCurPage.position + 1 < mCurPageList.size()) {
                drawLines(canvas, mCurPageList.get(mCurPage.position + 1), mMarginHeight - mScrollOffset + mVisibleHeight);
            }
            canvas.restore();
        } else {
            String tip = mStatus == STATUS_LOADING ? "正在拼命加载中..."
                    : mStatus == STATUS_ERROR ? "加载失败" : "本章暂无内容";
            float x = (mDisplayWidth - mTextPaint.measureText(tip)) / 2;
            canvas.drawText(tip, x, mDisplayHeight / 3f, mTextPaint);
        }
        drawTips(canvas);
    }

    private void drawLines(Canvas canvas, TxtPage page, float top) {
        float y = top;
        for (int i = 0; i < page.lines.size(); i++) {
            boolean isTitle = i < page.titleLines;
            y += isTitle ? mTitleSize : mTextSize;
            canvas.drawText(page.lines.get(i), mMarginWidth, y, isTitle ? mTitlePaint : mTextPaint);
            y += isTitle ? mTitleInterval : mTextInterval;
            if (i == page.titleLines - 1) {
                y += mTitlePara;
            }
        }
    }

    /**
     * Battery, time and page number along the bottom margin.
     */
    private void drawTips(Canvas canvas) {
        float baseline = mDisplayHeight - mMarginHeight / 2f + mTipPaint.getTextSize() / 2;
        int h = (int) mTipPaint.getTextSize();
        int w = h * 2;
        int left = mMarginWidth;
        int top = (int) baseline - h + 2;
        mTipPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, left + w, top + h, mTipPaint);
        mTipPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left + w, top + h / 4f, left + w + 3, top + h * 3 / 4f, mTipPaint);
        canvas.drawRect(left + 2, top + 2, left + 2 + (w - 4) * mBatteryLevel / 100f, top + h - 2, mTipPaint);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        canvas.drawText(time, left + w + dp(10), baseline, mTipPaint);
        if (mStatus == STATUS_FINISH) {
            String pageNo = (mCurPage.position + 1) + "/" + mCurPageList.size();
            canvas.drawText(pageNo, mDisplayWidth - mMarginWidth - mTipPaint.measureText(pageNo), baseline, mTipPaint);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mPageView.getResources().getDisplayMetrics());
    }

    private int sp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                mPageView.getResources().getDisplayMetrics());
    }

    /**
     * Chapter and page events for the reader screen.
     */
    public interface OnPageChangeListener {
        /**
         * @param currentChapter 0-based; equals chapterCount when reading past the last chapter
         */
        void onChapterChange(int chapterCount, int currentChapter);

        /**
         * Chapters to load; the reader calls openChapter once they are cached.
         */
        void requestChapters(List<TxtChapter> requestChapters);

        void onCategoryFinish(List<TxtChapter> chapters);

        void onPageChange(int pos);

        void onPageCountChange(int count);
    }
}
