/*
 * A RelativeLayout that reports each height change to one optional listener as old height minus
 * new height, so a shrink gives a positive value.
 */
package com.nd.module_im.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeRelativeLayout extends RelativeLayout {

    public OnSizeChange mOnSizeChange;

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChange(OnSizeChange onSizeChange) {
        mOnSizeChange = onSizeChange;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnSizeChange != null) {
            // Example: a change from 1200 to 700 reports 500. The first layout has an old height
            // of 0 and would report minus the full height.
            if (oldh != 0) { //避免过早调用被忽略
                mOnSizeChange.onChange(oldh - h);
            }
        }
    }

    public interface OnSizeChange {

        /**
         * Positive when the view got shorter, negative when it got taller.
         */
        void onChange(int heightDiff);
    }
}
