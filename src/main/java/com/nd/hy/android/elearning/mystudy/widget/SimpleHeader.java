package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * The my-study pages' title bar (the e-learning screens' title bar), whose left button may show
 * an icon and which may have an action right of the title. Its actions report the clicked view as
 * tv_header_center_right or tv_header_right.
 */
public class SimpleHeader extends com.nd.hy.ele.common.widget.header.SimpleHeader {

    private TextView mTvCenterRight;

    public SimpleHeader(Context ctx) {
        super(ctx);
    }

    public SimpleHeader(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public SimpleHeader(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }

    /** The left button with an icon (0: none) and text. */
    public void bindLeftView(int drawableRes, String text, OnClickListener listener) {
        bindLeftView(text, listener);
        getLeftView().setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    /** The action right of the title: an icon (0: none) and text. */
    public void bindCenterRightView(int drawableRes, String text, OnClickListener listener) {
        if (mTvCenterRight == null) {
            mTvCenterRight = new TextView(getContext());
            mTvCenterRight.setId(R.id.tv_header_center_right);
            mTvCenterRight.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(RIGHT_OF, getCenterView().getId());
            lp.addRule(CENTER_VERTICAL);
            addView(mTvCenterRight, lp);
        }
        mTvCenterRight.setText(text);
        mTvCenterRight.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        mTvCenterRight.setOnClickListener(listener);
    }

    @Override
    public void bindRightView(int drawableRes, String text, final OnClickListener listener) {
        super.bindRightView(drawableRes, text, listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(findViewById(R.id.tv_header_right));
            }
        });
    }
}
