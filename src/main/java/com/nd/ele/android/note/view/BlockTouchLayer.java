/*
 * Layout that swallows all touches aimed at its children while setNeedInterceptTouch(true) is in
 * effect.
 */
package com.nd.ele.android.note.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BlockTouchLayer extends RelativeLayout {
    private boolean mNeedInterceptTouch = false;

    public BlockTouchLayer(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public BlockTouchLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockTouchLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedInterceptTouch(boolean Intercept){
        mNeedInterceptTouch = Intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting routes the rest of the gesture to this view's onTouchEvent instead of to
        // the children.
        return mNeedInterceptTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Consuming ACTION_DOWN keeps the gesture here, so it does not fall through to views
            // behind this layer. With the flag off, normal RelativeLayout handling applies.
            if (mNeedInterceptTouch)
                return true;
        }
        return super.onTouchEvent(event);
    }
}
