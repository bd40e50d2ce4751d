package com.nd.hy.ele.android.search.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Makes the rows of a {@link SimpleListView} from a list adapter.
 */
public class SimpleListViewAdapterFactory {

    private final BaseAdapter mAdapter;

    public SimpleListViewAdapterFactory(BaseAdapter adapter) {
        mAdapter = adapter;
    }

    public int getCount() {
        return mAdapter.getCount();
    }

    public View getView(int position, ViewGroup parent) {
        return mAdapter.getView(position, null, parent);
    }
}
