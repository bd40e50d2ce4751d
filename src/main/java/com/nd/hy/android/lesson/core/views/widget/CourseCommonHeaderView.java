package com.nd.hy.android.lesson.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.hy.ele.common.widget.header.SimpleHeader;

/**
 * The lesson study page's title bar: the common header with an icon as its left (back) button and
 * a title taken from a string resource.
 */
public class CourseCommonHeaderView extends SimpleHeader {

    public CourseCommonHeaderView(Context context) {
        super(context);
    }

    public CourseCommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseCommonHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bindLeftView(int drawableRes, OnClickListener listener) {
        bindLeftView((String) null, listener);
        getLeftView().setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public void setTitle(int titleResId) {
        setCenterText(titleResId);
    }
}
