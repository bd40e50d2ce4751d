/*
 * A FrameLayout that swallows every touch. Because dispatchTouchEvent returns true without calling
 * super, its own onTouchEvent and any click listeners never run, while its parent still treats
 * each event as handled.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.nd.sdp.imapp.fix.ImAppFix;

public class InterruptTouchFrameLayout extends FrameLayout {

    public InterruptTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // 拦截所有触摸事件，不再分发给子View
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }
}
