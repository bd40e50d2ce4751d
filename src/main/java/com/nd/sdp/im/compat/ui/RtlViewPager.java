package com.nd.sdp.im.compat.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The IM screens' view pager (the chat input's function pages). The support library's pager
 * keeps its pages in left-to-right order in right-to-left layouts too, and so does this one.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
