/*
 * Adds tap detection to a ViewPager without taking any events away from it. Every event goes
 * through dealEvent first and then on to the normal ViewPager handling, so swipes still change
 * pages. A down records its position. A move that drifts more than DP_5 from that position on
 * either axis marks the gesture as moved. An up that lands within DP_5 of the down on both axes,
 * with no such move, calls onChildViewClick with the up coordinates.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class AbsPager extends ViewPager {

    private boolean mHasMove = false;
    private float mDownX = 0;
    private float mDownY = 0;
    private int DP_5 = 0;

    public AbsPager(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AbsPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        DP_5 = ResourceUtils.dpToPx(getContext(),5);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        dealEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void dealEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new down clears the moved flag, so a cancelled gesture does not affect the
                // next one.
                mHasMove = false;
                mDownX = event.getX();
                mDownY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // For example, with DP_5 at 10, a finger that drifts 12 px sideways and then comes
                // back still counts as moved.
                if (Math.abs(event.getX()-mDownX) > DP_5
                        || Math.abs(event.getY()-mDownY) > DP_5) {
                    mHasMove = true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:

                break;

            case MotionEvent.ACTION_UP:
                boolean inView = Math.abs(event.getX() - mDownX) <= DP_5
                        && Math.abs(event.getY() - mDownY) <= DP_5;
                if (!mHasMove && inView) {
                    onChildViewClick((int)event.getX(), (int)event.getY());
                }
                break;

        }
    }

    public abstract void onChildViewClick(int eventX, int eventY);

}
