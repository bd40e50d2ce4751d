/*
 * Extends ViewPager for the reader so it turns pages when a tap lands in an edge band. When
 * animation is closed, it replaces the built-in drag handling with its own swipe detection that
 * jumps to adjacent pages instantly. Edge bands are sized from the measured width and height once
 * layout completes. Tap-driven turns first ask NotificationService for the app id and may be
 * refused. Moves past either end go to the OnNoAnimPageChangeListener instead.
 */
package com.nd.sdp.ele.android.reader.image.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import com.nd.sdp.android.ele.large.image.view.LargeImageView;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * ViewPager that catches and ignores IllegalArgumentException thrown from
 * onInterceptTouchEvent, turns pages on taps near its edges and can switch
 * pages without animation.
 */
public class HackyViewPager extends ViewPager implements LargeImageView.OnViewTapListener {
    // tap page margin
    private int tapPageMarginX;
    /**
     * Height in pixels of the top and bottom tap bands; tapPageMarginX is the width of the left
     * and right bands. Both stay 0 until a layout listener runs.
     */
    private int tapPageMarginY;
    private boolean tapEnabled = true;
    /**
     * Touch-down position recorded in onInterceptTouchEvent and read by both touch methods while
     * animation is closed.
     */
    private float mStartX;
    private float mStartY;
    private OnNoAnimPageChangeListener mNoAnimPageChangeListener;
    private boolean mCloseViewPagerAnim = false;
    private String mAppId;
    /**
     * Minimum horizontal travel, in pixels, before a move counts as a page swipe.
     */
    private int mTouchSlop;

    public HackyViewPager(Context context) {
        super(context);

        measureTapPageMargin();
        final  ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledPagingTouchSlop();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        measureTapPageMargin();
        final  ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledPagingTouchSlop();
    }

    /**
     * 是否关闭viewpager滑动切换时的动画效果，默认为false
     * @param mCloseViewPagerAnim
     */
    public void setCloseViewPagerAnim(boolean mCloseViewPagerAnim) {
        this.mCloseViewPagerAnim = mCloseViewPagerAnim;
    }

    public void measureTapPageMargin() {
        // Adds a listener that runs once after the next layout, when measured sizes are valid, and
        // then removes itself; each call adds its own listener. Before API 16 only the older
        // removal method exists.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onGlobalLayout() {
                calculateTapPageMargin();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void calculateTapPageMargin() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        tapPageMarginX = convertMargin(width);
        tapPageMarginY = convertMargin(height);
    }

    /**
     * For 1080 the value stays 1080 after the lower bound, then the cap lowers it to 216. For 60
     * it is raised to 100 and then capped to 12. So the result ends as length / 5 for any length.
     */
    private int convertMargin(int length) {
        int tmp = length;
        if (tmp < 100) {
            tmp = 100;
        }
        if (tmp > length / 5) {
            tmp = length / 5;
        }
        return tmp;
    }

    public void setAppId(String pluginId) {
        this.mAppId = pluginId;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean interceptTouchEvent = false;
        // With animation closed the parent's drag logic is bypassed. The pager intercepts only on
        // a move that no child can scroll by, that passes the touch slop and that is mainly
        // horizontal.
        if(mCloseViewPagerAnim){
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                this.mStartX = ev.getX();
                this.mStartY = ev.getY();
            }
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                final float x = ev.getX();
                final float xDiff = Math.abs(x - mStartX);
                final float yDiff = Math.abs(ev.getY() - mStartY);
                // The x travel must exceed twice the y travel: xDiff 40 with yDiff 15 intercepts
                // (20 > 15) when the slop is below 40, while yDiff 25 does not. canScroll with
                // checkV false asks only the children whether they can scroll by that delta.
                if(!canScroll(this,false,(int)(x-mStartX),(int)x,(int)ev.getY()) && xDiff > mTouchSlop && 0.5f * xDiff > yDiff){
                    interceptTouchEvent = true;
                }
            }
        }else{
            try {
                interceptTouchEvent = super.onInterceptTouchEvent(ev);
            }catch(IllegalArgumentException e){
                e.printStackTrace();
            }
        }
        return interceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCloseViewPagerAnim) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    // Direction comes from the whole gesture. A down at x 300 and an up at 120
                    // gives -180, a leftward finger move, so the next page is wanted. Equal
                    // positions leave xPosition 0 and no page changes.
                    float cha = ev.getX() - mStartX;
                    int xPosition = 0;
                    if (cha > 0) {
                        //手指往右滑，看上一页
                        xPosition = -1;
                    } else if (cha < 0) {
                        //手指往左滑，看下一页
                        xPosition = 1;
                    }

                    // At the first or last page the pager cannot scroll that way, so the listener
                    // hears of the overrun instead.
                    if (canScrollHorizontally(xPosition)) {
                        //切换相邻view无动画
                        if (xPosition < 0) {
                            setCurrentItem(getCurrentItem() - 1);
                            return true;
                        } else if (xPosition > 0) {
                            setCurrentItem(getCurrentItem() + 1);
                            return true;
                        }
                    } else {
                        if (mNoAnimPageChangeListener != null) {
                            if (xPosition < 0) {
                                mNoAnimPageChangeListener.onOverFirstPage();
                            } else if (xPosition > 0) {
                                mNoAnimPageChangeListener.onOverLastPage();
                            }
                        }
                    }
                    return false;
            }
            // Every action except ACTION_UP is consumed, keeping the rest of the gesture delivered
            // here; ACTION_UP returns true only when a page was turned.
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }


    public void setNoAnimPageChangeListener(OnNoAnimPageChangeListener noAnimPageChangeListener) {
        mNoAnimPageChangeListener = noAnimPageChangeListener;
    }

    @Override
    public void onViewTap(final MotionEvent motionEvent) {
        if (tapEnabled) {
            // Bands are checked in the order left, right, top, bottom: left and top go back, right
            // and bottom go forward. With width 1080 and margin 216, x below 216 goes back and x
            // above 864 goes forward. Taps in the middle reach the host as a plain single tap.
            if (motionEvent.getX() < tapPageMarginX) {
                checkAndJump(getCurrentItem(), getCurrentItem() - 1);
            } else if (motionEvent.getX() > getWidth() - tapPageMarginX) {
                checkAndJump(getCurrentItem(), getCurrentItem() + 1);
            } else if (motionEvent.getY() < tapPageMarginY) {
                checkAndJump(getCurrentItem(), getCurrentItem() - 1);
            } else if (motionEvent.getY() > getHeight() - tapPageMarginY) {
                checkAndJump(getCurrentItem(), getCurrentItem() + 1);
            } else {
                NotificationService.get(mAppId).onGestureSingleTapUp(null);
            }
        }
    }

    /**
     * before and after are 0-based items that the host sees 1-based. Out-of-range targets never
     * reach the host: below 0 is a first-page overrun, and at or past the adapter count is a
     * last-page overrun. With no adapter, only the lower bound is checked.
     */
    private void checkAndJump(int before, int after) {
        if (after < 0) {
            if (mNoAnimPageChangeListener != null) {
                mNoAnimPageChangeListener.onOverFirstPage();
            }
        } else if (getAdapter() != null && after >= getAdapter().getCount()) {
            if (mNoAnimPageChangeListener != null) {
                mNoAnimPageChangeListener.onOverLastPage();
            }
        } else {
            // 只要宿主没有阻止,就认为是允许翻页的.
            if (!NotificationService.get(mAppId).onBeforePageChanged(before + 1, after + 1)) {
                setCurrentItem(after);
            }
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // When animation is closed, both overloads force smoothScroll false, so every programmatic
        // change, including those from the reader plugin, jumps straight to the item.
        if (mCloseViewPagerAnim) {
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
     * Reported from onTouchEvent and checkAndJump when a swipe or tap tries to go before the first
     * page or past the last.
     */
    public interface OnNoAnimPageChangeListener {
        /**
         * 左滑向左翻到底时调用
         */
        public void onOverFirstPage();

        /**
         * 右滑向右翻到底时调用
         */
        public void onOverLastPage();
    }
}
