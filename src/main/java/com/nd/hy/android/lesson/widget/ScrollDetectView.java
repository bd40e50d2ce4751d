package com.nd.hy.android.lesson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * The next-resource panel of the document reader: a horizontal swipe across it tells the callback
 * which way the finger went (to the left or to the right); taps still reach the children.
 */
public class ScrollDetectView extends RelativeLayout {

    public interface ScrollCallback {
        void scrollToLeft();

        void scrollToRight();
    }

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private ScrollCallback mCallback;

    public ScrollDetectView(Context context) {
        this(context, null);
    }

    public ScrollDetectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollDetectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(ScrollCallback callback) {
        mCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // a horizontal move past the slop is a swipe: the panel takes the rest of the gesture
            return isHorizontalSwipe(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (isHorizontalSwipe(event) && mCallback != null) {
                    if (event.getX() < mDownX) {
                        mCallback.scrollToLeft();
                    } else {
                        mCallback.scrollToRight();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isHorizontalSwipe(MotionEvent event) {
        float dx = Math.abs(event.getX() - mDownX);
        float dy = Math.abs(event.getY() - mDownY);
        return dx > mTouchSlop && dx > dy;
    }
}
