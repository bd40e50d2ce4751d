package com.nd.hy.ele.android.search.view.base.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items that can be replaced.
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {

    protected List<T> mData = new ArrayList<>();

    protected AbsBaseAdapter(List<T> data) {
        setData(data);
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
