package com.solvofen.xiaoshuo.ui.read.view.page;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

/**
 * The reading page. It draws the loader's current page and turns pages by touch: a tap in the
 * middle opens the menu, a tap on the left or right third (or a swipe) turns back or on. It
 * hosts the views its ReaderAdListener hands it: an in-chapter ad page every few turns, an ad
 * page after a chapter's end, and the reload button on the error page.
 */
public class PageView extends FrameLayout {
    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    private ReaderAdListener mAdListener;
    /**
     * The ad page shown over the page; the next turn takes it away.
     */
    private View mAdPage;
    private int mTurnCount;
    private float mStartX;
    private float mStartY;
    private boolean isMove;
    private boolean isIgnoreTouch;
    private final int mTouchSlop;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The loader for the book, made once: a local-file loader for a local book, else a network one.
     */
    public PageLoader getPageLoader(BookDetailBean book) {
        if (mPageLoader == null) {
            mPageLoader = book.isLocal() ? new LocalPageLoader(this, book) : new NetPageLoader(this, book);
            if (getWidth() > 0) {
                mPageLoader.prepareDisplay(getWidth(), getHeight());
            }
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    public void setReaderAdListener(ReaderAdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Called when the bottom banner shows or hides: the page leaves room for it or takes it back.
     */
    public void resetViewHeight() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.bottomMargin = params.bottomMargin == 0 ? ADConstants.READ_BOTTOM_BANNER_HEIGHT : 0;
        setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader != null) {
            mPageLoader.draw(canvas);
        }
    }

    /**
     * Redraws the page and puts the reload button on the error page (and takes it off others).
     */
    void drawCurPage() {
        View button = mAdListener == null ? null : mAdListener.getButtonView();
        if (button != null) {
            boolean isError = mPageLoader != null && mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR;
            if (isError && button.getParent() == null) {
                addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            } else if (!isError && button.getParent() == this) {
                removeView(button);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                isMove = false;
                isIgnoreTouch = mTouchListener != null && !mTouchListener.onTouch();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mStartX) > mTouchSlop || Math.abs(event.getY() - mStartY) > mTouchSlop) {
                    isMove = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isIgnoreTouch) {
                    return true;
                }
                boolean isNext;
                if (isMove) {
                    isNext = event.getX() < mStartX;
                } else {
                    float third = getWidth() / 3f;
                    if (mStartX > third && mStartX < third * 2) {
                        if (mTouchListener != null) {
                            mTouchListener.center();
                        }
                        return true;
                    }
                    isNext = mStartX >= third * 2;
                }
                if (isNext) {
                    turnNext();
                } else {
                    turnPrev();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mTouchListener != null) {
                    mTouchListener.cancel();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Turns to the next page (also for pages turned in code) and tells the touch listener.
     */
    boolean turnNext() {
        if (mPageLoader == null) {
            return false;
        }
        if (!removeAdPage()) {
            int chapterPos = mPageLoader.getChapterPos();
            if (!mPageLoader.next()) {
                return false;
            }
            showAdPage(chapterPos != mPageLoader.getChapterPos());
        }
        if (mTouchListener != null) {
            mTouchListener.nextPage();
        }
        return true;
    }

    boolean turnPrev() {
        if (mPageLoader == null) {
            return false;
        }
        if (!removeAdPage() && !mPageLoader.prev()) {
            return false;
        }
        if (mTouchListener != null) {
            mTouchListener.prePage();
        }
        return true;
    }

    /**
     * After a chapter's end the chapter-end ad, else every AD_LIU_INDEX turns (at least 4) the
     * in-chapter ad, when the listener has one; it is then asked for the next.
     */
    private void showAdPage(boolean isChapterEnd) {
        mTurnCount++;
        if (mAdListener == null) {
            return;
        }
        int every = Math.max(4, SharedPreferencesUtil.getInstance().getInt(ADConstants.AD_LIU_INDEX, 4));
        View ad = isChapterEnd ? mAdListener.getLastAdView() : mTurnCount % every == 0 ? mAdListener.getAdView() : null;
        if (ad == null || ad.getParent() != null) {
            return;
        }
        mAdPage = ad;
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (isChapterEnd) {
            mAdListener.onRequestLastAd();
        } else {
            mAdListener.onRequestAd();
        }
    }

    private boolean removeAdPage() {
        if (mAdPage == null) {
            return false;
        }
        removeView(mAdPage);
        mAdPage = null;
        return true;
    }

    /**
     * Touch callbacks of the reader screen.
     */
    public interface TouchListener {
        /**
         * Called on each touch; false means the touch only closed a menu and turns no page.
         */
        boolean onTouch();

        void center();

        void prePage();

        void nextPage();

        void cancel();
    }

    /**
     * Supplies the views the page hosts.
     */
    public interface ReaderAdListener {
        View getCoverPageView();

        View getAdView();

        View getLastAdView();

        View getButtonView();

        void onRequestAd();

        void onRequestLastAd();
    }
}
