package com.nd.android.draggabletip;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user drag a tip (a red badge) away: while the finger moves the tip follows it; let go
 * farther than {@link #getRange()} from where it started, the tip disappears
 * ({@link #onDisappear}); otherwise it goes back ({@link #onReset}).
 */
public abstract class GooViewListener implements View.OnTouchListener {
    private static final float RANGE_DP = 80f;

    protected final Context mContext;
    protected final View mTipView;
    protected final int mColorRes;
    private final float mRange;
    private float mDownRawX;
    private float mDownRawY;
    private boolean mDragging;

    /**
     * @param context  the context
     * @param tipView  the tip to drag
     * @param colorRes the tip's colour
     */
    public GooViewListener(Context context, View tipView, int colorRes) {
        mContext = context;
        mTipView = tipView;
        mColorRes = colorRes;
        mRange = RANGE_DP * context.getResources().getDisplayMetrics().density;
    }

    /**
     * @return how far (px) the tip must be dragged to disappear
     */
    public float getRange() {
        return mRange;
    }

    /**
     * The tip went back to its place.
     *
     * @param outOfRange whether it had been dragged out of range before
     */
    public abstract void onReset(boolean outOfRange);

    /**
     * The tip was dragged away and let go at the point (screen coordinates).
     */
    public abstract void onDisappear(PointF dragCenter);

    /**
     * Puts the tip back in place and shows it.
     */
    public void reset(boolean outOfRange) {
        mDragging = false;
        if (mTipView != null) {
            mTipView.setTranslationX(0);
            mTipView.setTranslationY(0);
            mTipView.setVisibility(View.VISIBLE);
        }
        onReset(outOfRange);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDragging = true;
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging && mTipView != null) {
                    mTipView.setTranslationX(event.getRawX() - mDownRawX);
                    mTipView.setTranslationY(event.getRawY() - mDownRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    return true;
                }
                mDragging = false;
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                if (Math.sqrt(dx * dx + dy * dy) > mRange) {
                    if (mTipView != null) {
                        mTipView.setTranslationX(0);
                        mTipView.setTranslationY(0);
                        mTipView.setVisibility(View.GONE);
                    }
                    onDisappear(new PointF(event.getRawX(), event.getRawY()));
                } else {
                    reset(false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset(false);
                return true;
            default:
                return false;
        }
    }
}
