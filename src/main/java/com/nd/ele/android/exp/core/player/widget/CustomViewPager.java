/*
 * ViewPager with two touch modes, chosen by setCloseViewPagerAnim. In the default mode touches go
 * to ViewPager unchanged, except that an adapter implementing GlideControler can refuse individual
 * events. With animation closed, onInterceptTouchEvent records the down point and claims a mostly
 * horizontal move that no child can scroll. onTouchEvent then turns the finished gesture into a
 * one-page jump on ACTION_UP, and both setCurrentItem overrides force smoothScroll off.
 */
package com.nd.ele.android.exp.core.player.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CustomViewPager extends ViewPager {

    private float mStartX;
    private float mStartY;
    /**
     * Paging slop from ViewConfiguration, already scaled to pixels; a gesture must move farther
     * than this horizontally to count as a swipe.
     */
    private int mTouchSlop;
    private boolean mCloseViewPagerAnim = false;

    public CustomViewPager(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledPagingTouchSlop();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledPagingTouchSlop();
    }

    /**
     * 设置是否取消ViewPager的平滑切换动画
     */
    public void setCloseViewPagerAnim(boolean closeViewPagerAnim) {
        mCloseViewPagerAnim = closeViewPagerAnim;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean touchEvent = true;
        if (mCloseViewPagerAnim) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Uses the start point saved by onInterceptTouchEvent at ACTION_DOWN. A swipe
                    // needs more than the slop horizontally and a horizontal distance over twice
                    // the vertical one, and leftward movement means the next page. With a slop of
                    // 16, dx = -120 and dy = 30 give 120 > 16 and 60 > 30, so direction is 1 and
                    // the item advances.
                    float dx = ev.getX() - mStartX;
                    float dy = ev.getY() - mStartY;
                    boolean isSwipe = Math.abs(dx) > mTouchSlop && 0.5f * Math.abs(dx) > Math.abs(dy);
                    int direction = !isSwipe ? 0 : dx > 0 ? -1 : 1;
                    // No page change at either end or for a movement that is not a horizontal
                    // swipe; the event is then reported as unhandled.
                    if (canScrollHorizontally(direction)) {
                        if (direction < 0) {
                            setCurrentItem(getCurrentItem() - 1);
                        } else if (direction > 0) {
                            setCurrentItem(getCurrentItem() + 1);
                        } else {
                            touchEvent = false;
                        }
                    } else {
                        touchEvent = false;
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (getAdapter() instanceof GlideControler) {
                // Short-circuits: when the adapter refuses the event, ViewPager never sees it and
                // false is returned.
                touchEvent = ((GlideControler) getAdapter()).isGlideable(ev) && super.onTouchEvent(ev);
            } else {
                touchEvent = super.onTouchEvent(ev);
            }
        }
        return touchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean interceptEvent = false;
        boolean glideable = true;
        // Without a GlideControler adapter, every event is allowed.
        if (getAdapter() instanceof GlideControler) {
            glideable = ((GlideControler) getAdapter()).isGlideable(ev);
        }
        if (mCloseViewPagerAnim) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //记录按下时的x、y坐标
                    mStartX = ev.getX();
                    mStartY = ev.getY();
                    break;
                default:
                    break;
            }
            if (glideable) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        float x = ev.getX();
                        float dx = x - mStartX;
                        float xDiff = Math.abs(dx);
                        float y = ev.getY();
                        float yDiff = Math.abs(y - mStartY);
                        // canScroll with checkV false asks only the children whether they can
                        // scroll by dx at that point, so a scrollable child keeps the gesture.
                        // Otherwise the same slop and two-to-one horizontal test used in
                        // onTouchEvent decides.
                        if (!canScroll(this, false, (int) dx, (int) x, (int) y)
                                && xDiff > mTouchSlop && 0.5f * xDiff > yDiff) {
                            interceptEvent = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            // A refused event is neither intercepted nor seen by ViewPager's own drag tracking.
            if (glideable) {
                interceptEvent = super.onInterceptTouchEvent(ev);
            }
        }
        return interceptEvent;
    }

    @Override
    public void setCurrentItem(int item) {
        if (mCloseViewPagerAnim) {
            // Page changes made by onTouchEvent also come through here, so in this mode they are
            // always instant.
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mCloseViewPagerAnim) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    /**
     * Adapter hook consulted by both onInterceptTouchEvent and onTouchEvent for each event;
     * returning false blocks paging for that event.
     */
    public interface GlideControler {
        boolean isGlideable(MotionEvent ev);
    }
}
