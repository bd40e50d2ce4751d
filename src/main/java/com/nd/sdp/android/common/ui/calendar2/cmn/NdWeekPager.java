/*
 * An AbsPager that sets its own height and routes detected taps to the current page. Taps reach a
 * page only when the adapter is a WeekPagerAdapter. The view at the current item is then fetched
 * through that adapter's weak lookup and, if it is an AbsView, handed the tap coordinates.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.calendar2.base.AbsView;
import com.nd.sdp.android.common.ui.calendar2.cmn.adapter.WeekPagerAdapter;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NdWeekPager extends AbsPager {

    public NdWeekPager(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public NdWeekPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only an exact height spec is kept; at-most and unspecified specs start from 0.
        int heightSize = 0;
        if (heightMode == MeasureSpec.EXACTLY) {
            // 说明有指定高度
            heightSize = getMeasuredHeight();
        }
        int minHeight = ResourceUtils.dpToPx(getContext(), 56);
        // The height is never below 56dp: wrap_content gives 56dp, an exact 40dp gives 56dp, and
        // an exact 80dp stays 80dp.
        heightSize = Math.max(heightSize, minHeight);
        setMeasuredDimension(getMeasuredWidth(), heightSize);
    }


    @Override
    public void onChildViewClick(int eventX, int eventY) {
        if (getAdapter() instanceof WeekPagerAdapter) {
            WeekPagerAdapter adapter = (WeekPagerAdapter) getAdapter();
            // A null view, from a page never instantiated or already collected, makes the tap do
            // nothing.
            View view = adapter.getWeakChildAt(getCurrentItem());
            if (view instanceof AbsView) {
                ((AbsView) view).onTouchEventByMan(eventX, eventY);
            }
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return super.getAdapter();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }
}
