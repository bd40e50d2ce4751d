/*
 * A ViewPager that, when InkDisplayUtil.isInk() reports an ink display, ignores touch input and
 * changes pages only by code and without animation. Otherwise it behaves as the stock ViewPager.
 * Each override checks isInk() again on every call, so a change of display mode takes effect on
 * the next event or page change.
 */
package com.nd.hy.ele.common.widget.viewpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 适用于ViewPager的墨水屏优化.
 */
public class InkViewPager extends ViewPager {

    public InkViewPager(@NonNull Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public InkViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false on ink means the pager never intercepts a gesture, so child views
        // receive every touch and no drag can start.
        return InkDisplayUtil.isInk() ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Forcing smoothScroll to false removes the sliding animation on ink screens, e.g.
        // setCurrentItem(3, true) becomes setCurrentItem(3, false).
        if (InkDisplayUtil.isInk()) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        if (InkDisplayUtil.isInk()) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here means the pager consumes no touch events, so swiping between pages
        // is disabled.
        return InkDisplayUtil.isInk() ? false : super.onTouchEvent(ev);
    }


}
