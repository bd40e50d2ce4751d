package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: its grey track and, over it from the top clockwise, the part done in the front colour
 * (a percentage, or progress of a total).
 */
public class RingProgressBar extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mPercent;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(Color.LTGRAY);
        mFgPaint.setStyle(Paint.Style.STROKE);
        mFgPaint.setStrokeWidth(stroke);
        mFgPaint.setColor(Color.DKGRAY);
    }

    public void setFgColor(@ColorRes int colorRes) {
        mFgPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    /** The part done, 0 to 100. */
    public void setPerCent(float percent) {
        mPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setProgress(float progress, float total) {
        setPerCent(total <= 0 ? 0 : progress * 100f / total);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBgPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, 0, 360, false, mBgPaint);
        canvas.drawArc(mOval, -90, 360 * mPercent / 100f, false, mFgPaint);
    }
}
