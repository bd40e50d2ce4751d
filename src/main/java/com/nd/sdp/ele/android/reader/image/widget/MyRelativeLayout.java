/*
 * Records where a touch goes down and, on release, reports the signed horizontal distance to an
 * optional listener while leaving touch interception to RelativeLayout.
 */
package com.nd.sdp.ele.android.reader.image.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.nd.sdp.imapp.fix.ImAppFix;

public class MyRelativeLayout extends RelativeLayout{
    private float startX;
    public MyRelativeLayout(Context context) {
        this(context,null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Optional; while it is null, releases are not reported.
     */
    private MyScrollListener myScrollListener;

    public void setMyScrollListener(MyScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float endX = ev.getX();
                // Positive when the finger moved right: a down at x=100 and an up at x=40 give
                // -60.
                float distanceX = endX - startX;
                if (myScrollListener != null){
                    myScrollListener.onMyScroll(distanceX);
                }
                break;
        }

        // The result always comes from RelativeLayout, so the measurement itself never steals
        // touches from children.
        return super.onInterceptTouchEvent(ev);
    }

    public interface MyScrollListener{
        void onMyScroll(float distanceX);
    }
}
