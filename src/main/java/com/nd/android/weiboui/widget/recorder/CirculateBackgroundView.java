package com.nd.android.weiboui.widget.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring drawn around an audio's button while it plays: it goes round once over the audio's
 * length, tells the remaining seconds each second and says when it ended; a tap on it is passed on.
 */
public class CirculateBackgroundView extends View {

    /** Gets the ring's progress. */
    public interface AnimationObserver {
        void onAnimationEnd();

        /** The seconds left (as the list's ring tells them). */
        default void onTimeUpdate(int remainTimeInSec) {
        }

        /** The seconds left (as the compose page's ring tells them). */
        default void onRemainTimeChanged(int seconds) {
        }
    }

    /** Gets a tap on the ring. */
    public interface OnAnimationClickListener {
        boolean onAnimationClick(CirculateBackgroundView view);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private AnimationObserver mObserver;
    private OnAnimationClickListener mClickListener;
    private int mSpeed = 10;
    private int mTotalSec;
    private int mRemainSec;
    private boolean mRunning;
    private android.graphics.drawable.Drawable mSrc;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mRemainSec--;
            if (mObserver != null) {
                mObserver.onTimeUpdate(Math.max(0, mRemainSec));
                mObserver.onRemainTimeChanged(Math.max(0, mRemainSec));
            }
            invalidate();
            if (mRemainSec <= 0) {
                stopCirculate();
                if (mObserver != null) {
                    mObserver.onAnimationEnd();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public CirculateBackgroundView(Context context) {
        this(context, null);
    }

    public CirculateBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFF3A8EE6);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onAnimationClick(CirculateBackgroundView.this);
                }
            }
        });
    }

    public void setAnimationObserver(AnimationObserver observer) {
        mObserver = observer;
    }

    public void setOnAnimationClickListener(OnAnimationClickListener listener) {
        mClickListener = listener;
    }

    /** The picture shown in the middle of the ring while it runs. */
    public void setCirculateSrc(Context context, int drawableRes) {
        mSrc = context.getResources().getDrawable(drawableRes);
        invalidate();
    }

    /** The ring's width (a tenth of a dp per unit). */
    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    /** Runs the ring over seconds seconds. */
    public void startCirculate(int seconds) {
        stopCirculate();
        mTotalSec = Math.max(1, seconds);
        mRemainSec = mTotalSec;
        mRunning = true;
        postDelayed(mTick, 1000);
        invalidate();
    }

    public void startAnimation(int seconds) {
        startCirculate(seconds);
    }

    public void stopCirculate() {
        mRunning = false;
        removeCallbacks(mTick);
        invalidate();
    }

    public void stopAnimation() {
        stopCirculate();
    }

    public boolean isCirculating() {
        return mRunning;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mRunning || mTotalSec == 0) {
            return;
        }
        if (mSrc != null) {
            int w = mSrc.getIntrinsicWidth();
            int h = mSrc.getIntrinsicHeight();
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            mSrc.setBounds(left, top, left + w, top + h);
            mSrc.draw(canvas);
        }
        float stroke = mSpeed * getResources().getDisplayMetrics().density / 10f;
        mPaint.setStrokeWidth(stroke);
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(mOval, -90, 360f * (mTotalSec - mRemainSec) / mTotalSec, false, mPaint);
    }
}
