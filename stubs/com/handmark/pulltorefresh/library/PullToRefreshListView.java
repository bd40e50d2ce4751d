package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stands in for Android-PullToRefresh's (com.handmark) PullToRefreshListView, with the maker's
 * {@link #showRefreshView()} (the header shown before a refresh the code starts).
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context);
        setMode(mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context, attrs);
        list.setId(android.R.id.list);
        return list;
    }

    /** Brings the list to its top, where the refresh header shows. */
    public void showRefreshView() {
        getRefreshableView().setSelection(0);
    }
}
