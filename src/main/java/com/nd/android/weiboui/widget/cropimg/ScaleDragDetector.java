package com.nd.android.weiboui.widget.cropimg;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/** Turns touches into drags, flings and pinch scales for the crop view. */
public class ScaleDragDetector {

    /** Gets the gestures. */
    public interface GestureListener {
        void onDrag(float dx, float dy);

        void onFling(float startX, float startY, float velocityX, float velocityY);

        void onScale(float scaleFactor, float focusX, float focusY);
    }

    private final GestureListener mListener;
    private final ScaleGestureDetector mScaleDetector;
    private final float mTouchSlop;
    private final float mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public ScaleDragDetector(Context context, GestureListener listener) {
        mListener = listener;
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                mListener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public boolean isScaling() {
        return mScaleDetector.isInProgress();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        mScaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mLastX = ev.getX();
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mLastX;
                float dy = ev.getY() - mLastY;
                if (!mDragging) {
                    mDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                }
                if (mDragging && !mScaleDetector.isInProgress()) {
                    mListener.onDrag(dx, dy);
                }
                if (mDragging || mScaleDetector.isInProgress()) {
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int keep = ev.getActionIndex() == 0 ? 1 : 0;
                mLastX = ev.getX(keep);
                mLastY = ev.getY(keep);
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging && mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vx = mVelocityTracker.getXVelocity();
                    float vy = mVelocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= mMinFlingVelocity) {
                        mListener.onFling(mLastX, mLastY, -vx, -vy);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            default:
                break;
        }
        return true;
    }
}
