package com.nd.hy.ele.android.search.view.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading, empty and load-failure covers of the keyword search page: the search pages'
 * state view ({@link com.nd.hy.ele.android.search.view.simple.EleSearchCommonStateView}).
 */
public class EleSearchCommonStateView extends com.nd.hy.ele.android.search.view.simple.EleSearchCommonStateView {

    public EleSearchCommonStateView(Context context) {
        super(context);
    }

    public EleSearchCommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
