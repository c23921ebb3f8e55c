package com.solvofen.xiaoshuo.ui.read.view.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

/**
 * The reading page. It draws the loader's current page and turns pages by touch: a tap in the
 * middle opens the menu, a tap on the left or right third (or a swipe) turns back or on, in the
 * chosen PageMode: the new page covers the old one, both slide, the page curls, it flips at once,
 * or (SCROLL) a drag scrolls the text. It hosts the views its ReaderAdListener hands it: an
 * in-chapter ad page every few turns, an ad page after a chapter's end, and the reload button on
 * the error page.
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
    private float mLastY;
    private boolean isMove;
    private boolean isIgnoreTouch;
    /**
     * This drag has scrolled the text or turned the chapter (scroll mode).
     */
    private boolean isScrolled;
    private PageMode mMode;
    private final int mTouchSlop;
    /**
     * The turn being shown, null when none: the page before and after it, and how far (0 to 1).
     */
    private PageMode mTurnMode;
    private boolean isTurnNext;
    private float mProgress;
    private Bitmap mFromBitmap;
    private Bitmap mToBitmap;
    private ValueAnimator mAnimator;
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Matrix mMatrix = new Matrix();

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mShadowPaint.setColor(0x55000000);
        mShadowPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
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
        if (mTurnMode != null) {
            drawTurn(canvas);
        } else if (mPageLoader != null) {
            mPageLoader.draw(canvas);
        }
    }

    /**
     * The turn at mProgress: the old page moves off (SLIDE) or stays (COVER) while the new one
     * comes in from the side the turn goes to; SIMULATION curls the upper page.
     */
    private void drawTurn(Canvas canvas) {
        int w = getWidth();
        float fromLeft = (isTurnNext ? -w : w) * mProgress;
        float toLeft = fromLeft + (isTurnNext ? w : -w);
        if (mTurnMode == PageMode.SIMULATION) {
            if (isTurnNext) {
                drawCurl(canvas, mFromBitmap, mToBitmap, mProgress);
            } else {
                drawCurl(canvas, mToBitmap, mFromBitmap, 1 - mProgress);
            }
            return;
        }
        canvas.drawBitmap(mFromBitmap, mTurnMode == PageMode.SLIDE ? fromLeft : 0, 0, null);
        canvas.drawBitmap(mToBitmap, toLeft, 0, null);
        if (mTurnMode == PageMode.COVER) {
            float edge = isTurnNext ? toLeft : toLeft + w;
            canvas.drawLine(edge, 0, edge, getHeight(), mShadowPaint);
        }
    }

    /**
     * The top page curled by p (0 flat, 1 gone): its bottom-right corner is folded onto a point
     * moving left, along the fold line half way between; the fold shows the page's back and the
     * under page shows where the corner was.
     */
    private void drawCurl(Canvas canvas, Bitmap top, Bitmap under, float p) {
        int w = getWidth();
        int h = getHeight();
        if (p >= 1) {
            canvas.drawBitmap(under, 0, 0, null);
            return;
        }
        canvas.drawBitmap(top, 0, 0, null);
        if (p <= 0) {
            return;
        }
        float fx = w - 2 * w * p;
        float fy = h - h / 5f * (float) Math.sin(Math.PI * p);
        float mx = (fx + w) / 2;
        float my = (fy + h) / 2;
        float dx = w - fx;
        float dy = h - fy;
        float bottomX = mx - (h - my) * dy / dx;
        float rightY = my - (w - mx) * dx / dy;
        mPath.reset();
        mPath.moveTo(bottomX, h);
        mPath.lineTo(w, rightY);
        mPath.lineTo(w, h);
        mPath.close();
        canvas.save();
        canvas.clipPath(mPath);
        canvas.drawBitmap(under, 0, 0, null);
        canvas.restore();
        // The fold is the corner mirrored across the fold line, within the mirrored page.
        float len = (float) Math.hypot(dx, dy);
        float nx = dx / len;
        float ny = dy / len;
        float dist = 2 * (mx * nx + my * ny);
        mMatrix.setValues(new float[]{1 - 2 * nx * nx, -2 * nx * ny, dist * nx,
                -2 * nx * ny, 1 - 2 * ny * ny, dist * ny, 0, 0, 1});
        mPath.reset();
        mPath.moveTo(bottomX, h);
        mPath.lineTo(w, rightY);
        mPath.lineTo(fx, fy);
        mPath.close();
        canvas.save();
        canvas.clipPath(mPath);
        canvas.concat(mMatrix);
        canvas.clipRect(0, 0, w, h);
        canvas.drawColor(mPageLoader.getBgColor());
        canvas.drawColor(0x22000000);
        canvas.restore();
        canvas.drawLine(bottomX, h, w, rightY, mShadowPaint);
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
        if (mTurnMode != null) {
            mPageLoader.draw(new Canvas(mToBitmap));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                endTurn();
                mStartX = x;
                mStartY = y;
                mLastY = y;
                isMove = false;
                isScrolled = false;
                isIgnoreTouch = mTouchListener != null && !mTouchListener.onTouch();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isMove && (Math.abs(x - mStartX) > mTouchSlop || Math.abs(y - mStartY) > mTouchSlop)) {
                    isMove = true;
                    mMode = ReadSettingManager.getInstance().getPageMode();
                    boolean isScroll = mMode == PageMode.SCROLL;
                    if (!isIgnoreTouch && (!isScroll || mAdPage != null)) {
                        // In scroll mode the drag only takes the ad page away.
                        isIgnoreTouch = isScroll;
                        turn(isScroll ? y < mStartY : x < mStartX, mMode);
                    }
                }
                if (isMove && !isIgnoreTouch) {
                    if (mMode == PageMode.SCROLL) {
                        int dy = (int) (mLastY - y);
                        mLastY -= dy;
                        scroll(dy);
                    } else if (mTurnMode != null) {
                        mProgress = Math.max(0, Math.min(1, (isTurnNext ? mStartX - x : x - mStartX) / getWidth()));
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isIgnoreTouch) {
                    return true;
                }
                if (!isMove) {
                    float third = getWidth() / 3f;
                    if (mStartX > third && mStartX < third * 2) {
                        if (mTouchListener != null) {
                            mTouchListener.center();
                        }
                        return true;
                    }
                    turn(mStartX >= third * 2, ReadSettingManager.getInstance().getPageMode());
                }
                animateTurn();
                return true;
            case MotionEvent.ACTION_CANCEL:
                animateTurn();
                if (mTouchListener != null) {
                    mTouchListener.cancel();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Turns to the next page at once, for pages turned in code (skipToNextPage).
     */
    boolean turnNext() {
        return turn(true, PageMode.NONE);
    }

    boolean turnPrev() {
        return turn(false, PageMode.NONE);
    }

    /**
     * Turns at once; with COVER, SLIDE or SIMULATION it keeps the page before and after as bitmaps
     * for the turn shown (by the finger or animateTurn). A shown ad page is only taken away.
     */
    private boolean turn(boolean isNext, PageMode mode) {
        if (mPageLoader == null) {
            return false;
        }
        endTurn();
        boolean isShown = mode != PageMode.NONE && mode != PageMode.SCROLL && mAdPage == null && getWidth() > 0;
        if (isShown) {
            if (mFromBitmap == null || mFromBitmap.getWidth() != getWidth() || mFromBitmap.getHeight() != getHeight()) {
                mFromBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                mToBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            mPageLoader.draw(new Canvas(mFromBitmap));
        }
        int chapterPos = mPageLoader.getChapterPos();
        if (removeAdPage()) {
            chapterPos = -1;
        } else if (!(isNext ? mPageLoader.next() : mPageLoader.prev())) {
            return false;
        } else if (isShown) {
            mPageLoader.draw(new Canvas(mToBitmap));
            mTurnMode = mode;
            isTurnNext = isNext;
            mProgress = 0;
        }
        onTurned(isNext, chapterPos);
        return true;
    }

    /**
     * A page was turned: the ad page may follow a turn on, and the touch listener is told.
     *
     * @param chapterPos the chapter before the turn; -1 when it only took an ad page away
     */
    private void onTurned(boolean isNext, int chapterPos) {
        if (isNext && chapterPos >= 0) {
            showAdPage(chapterPos != mPageLoader.getChapterPos());
        }
        if (mTouchListener != null) {
            if (isNext) {
                mTouchListener.nextPage();
            } else {
                mTouchListener.prePage();
            }
        }
    }

    /**
     * Scroll mode: moves the text by dy. The text stops at the chapter's end (or start); a drag
     * that starts there turns into the next (or previous) chapter.
     */
    private void scroll(int dy) {
        if (mPageLoader == null || mAdPage != null) {
            return;
        }
        int chapterPos = mPageLoader.getChapterPos();
        int pagePos = mPageLoader.getPagePos();
        int rest = mPageLoader.scrollBy(dy);
        if (mPageLoader.getPagePos() != pagePos) {
            onTurned(mPageLoader.getPagePos() > pagePos, chapterPos);
        }
        if (dy != 0 && rest == dy && !isScrolled) {
            turn(dy > 0, PageMode.SCROLL);
        }
        isScrolled = isScrolled || dy != 0;
    }

    /**
     * Runs the turn being shown on to its end.
     */
    private void animateTurn() {
        if (mTurnMode == null || mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, 1).setDuration(300);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                mTurnMode = null;
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * Ends the turn being shown at once.
     */
    private void endTurn() {
        if (mAnimator != null) {
            mAnimator.end();
        }
        mTurnMode = null;
        invalidate();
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
