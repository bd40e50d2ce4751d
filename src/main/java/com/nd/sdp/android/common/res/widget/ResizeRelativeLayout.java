package com.nd.sdp.android.common.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports how much its height shrank (the soft keyboard coming up) or grew.
 */
public class ResizeRelativeLayout extends RelativeLayout {

    private OnSizeChange mOnSizeChange;

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChange(OnSizeChange onSizeChange) {
        mOnSizeChange = onSizeChange;
    }

    /**
     * Shrinking reports a positive difference; the first layout (old height 0) reports nothing.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnSizeChange != null && oldh != 0) {
            mOnSizeChange.onChange(oldh - h);
        }
    }

    public interface OnSizeChange {
        void onChange(int heightDiff);
    }
}
