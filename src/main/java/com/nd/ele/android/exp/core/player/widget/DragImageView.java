/*
 * Image view the user can drag around inside its parent while it still handles taps normally.
 * ACTION_DOWN records the start point and the parent's size. Moves past a 5 dp threshold
 * reposition the view, clamped to the parent's bounds. Past that threshold, events are consumed
 * instead of reaching the image view's own handling.
 */
package com.nd.ele.android.exp.core.player.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DragImageView extends android.support.v7.widget.AppCompatImageView {

    private static final String TAG = "DragImageView";
    private int mLastX;
    private int mLastY;
    /**
     * Parent size captured at each down; moves are ignored while either value is zero or less.
     */
    private int mParentWidth;
    private int mParentHeight;

    private int mFirstX;
    private int mFirstY;

    public DragImageView(Context context) {
        this(context,null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mFirstX = rawX;
                mFirstY = rawY;
                mLastX = rawX;
                mLastY = rawY;
                if (getParent() != null) {
                    ViewGroup parents = (ViewGroup) getParent();
                    mParentHeight = parents.getHeight();
                    mParentWidth = parents.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastX and mLastY stay at the down point until the threshold is passed, so the
                // first accepted move applies the whole distance since the down.
                if (!isDrag(rawX, rawY)) {
                    break;
                }
                if (mParentHeight <= 0 || mParentWidth <= 0) {
                    break;
                }
                int dx = rawX - mLastX;
                int dy = rawY - mLastY;

                float l = getX() + dx;
                float t = getY() + dy;

                // Clamps the view inside the parent. With a parent 1080 wide, a view 100 wide at x
                // 1000 and dx 50, l is 1050 and becomes 980.
                if (l < 0) {
                    l = 0;
                } else if (l > mParentWidth - getWidth()) {
                    l = mParentWidth - getWidth();
                }

                if (t < 0) {
                    t = 0;
                } else if (t > mParentHeight - getHeight()) {
                    t = mParentHeight - getHeight();
                }

                setX(l);
                setY(t);

                mLastX = rawX;
                mLastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag(rawX, rawY)) {
                    // After a drag the up event skips super, so any pressed state set when super
                    // handled the down is cleared here, and no click follows.
                    setPressed(false);
                }
                break;
            default:
                break;
        }
        // Drag state is recomputed for each event from the distance to the down point. The down
        // itself always reaches super, and a finger that comes back within 5 dp hands events back
        // to super.
        return isDrag(rawX, rawY) || super.onTouchEvent(event);
    }

    //移动距离达到5dp即认为是drag
    private boolean isDrag(int rawX,int rawY) {
        int dx = rawX - mFirstX;
        int dy = rawY - mFirstY;
        // 5 dp is converted to pixels for the screen density on every call. Reaching the threshold
        // on either axis counts: a move of 2 dp across and 6 dp down is a drag.
        int diff = ResourceUtils.dpToPx(getContext(), 5);
        ExpLog.d(TAG, "dx=" + dx + "; dy=" + dy + "; diff=" + diff);
        if(Math.abs(dy) < diff && Math.abs(dx) < diff){
            return false;
        }
        return true;

    }



}
