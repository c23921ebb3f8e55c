/*
 * A view that draws a thin translucent ring and, on top of it, a theme-colour arc from twelve
 * o'clock clockwise covering progress/max of the full circle. setMax and setProgress only store
 * the value and call postInvalidate, so they work from any thread; the range is enforced when
 * drawing, not when setting.
 */
package com.solvofen.xiaoshuo.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.solvofen.xiaoshuo.R;

/**
 * Circular progress: a grey ring with an arc from the top, clockwise, for progress / max.
 */
public class RoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mRingWidth;
    private final int mRingColor = Color.parseColor("#33000000");
    private final int mProgressColor;
    /**
     * Default scale of 100 when setMax is never called.
     */
    private int mMax = 100;
    private int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ring width is 2dp in pixels, shared by the ring and the arc.
        mRingWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mProgressColor = ContextCompat.getColor(context, R.color.themeColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
    }

    public void setMax(int max) {
        mMax = max;
        postInvalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mRingWidth / 2;
        // Inset by half the stroke so the stroke stays inside the view; a non-square view draws an
        // ellipse.
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(mRingColor);
        canvas.drawOval(mOval, mPaint);
        // No arc when max is 0 or less, which also keeps the division below from dividing by zero,
        // or when progress is 0 or less.
        if (mMax > 0 && mProgress > 0) {
            mPaint.setColor(mProgressColor);
            // Angles start at three o'clock, so -90 is twelve o'clock. Progress is capped at max:
            // 25 of 100 sweeps 360f * 25 / 100 = 90 degrees, and 150 of 100 sweeps the full 360.
            canvas.drawArc(mOval, -90, 360f * Math.min(mProgress, mMax) / mMax, false, mPaint);
        }
    }
}
