package com.nd.sdp.android.ele.state.view;

import android.content.Context;

/**
 * An empty-state page inflated from the caller's layout.
 */
public class EmptyView extends StateView {

    public EmptyView(Context context, int layoutRes) {
        super(context, layoutRes);
    }
}
