package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The my-study tab page's title bar, whose title can be sized and drawn bold.
 */
public class SimpleStandardHeader extends SimpleHeader {

    public SimpleStandardHeader(Context ctx) {
        super(ctx);
    }

    public SimpleStandardHeader(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    /** The title's size in sp. */
    public void setCenterTextSize(int sp) {
        getCenterView().setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setFakeBoldText() {
        getCenterView().getPaint().setFakeBoldText(true);
    }
}
