package com.nd.sdp.android.ele.state.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One state page (loading, empty, load failure) for {@link StateViewManager}, inflated from a
 * layout. Custom state pages extend it.
 */
public class StateView {

    private final View mView;

    public StateView(Context context, int layoutRes) {
        this(LayoutInflater.from(context).inflate(layoutRes, null, false));
    }

    public StateView(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
