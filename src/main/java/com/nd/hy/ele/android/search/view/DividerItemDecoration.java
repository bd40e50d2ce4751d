package com.nd.hy.ele.android.search.view;

import android.content.Context;

/**
 * The divider line between the rows of the keyword search results.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
