package com.nd.hy.ele.android.search.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab bar of the search result groups: the search pages' tab layout
 * ({@link com.nd.hy.ele.android.search.view.simple.ExtTabLayout}).
 */
public class ExtTabLayout<T> extends com.nd.hy.ele.android.search.view.simple.ExtTabLayout<T> {

    public ExtTabLayout(Context context) {
        super(context);
    }

    public ExtTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
