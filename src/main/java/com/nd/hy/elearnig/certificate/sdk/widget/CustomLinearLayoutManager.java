package com.nd.hy.elearnig.certificate.sdk.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** A list layout for a list inside a scrolling page: the list itself does not scroll. */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
