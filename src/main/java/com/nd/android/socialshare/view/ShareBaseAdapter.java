package com.nd.android.socialshare.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The share panels' list adapter: its rows and their inflater.
 */
public abstract class ShareBaseAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List<T> mData;

    public ShareBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public abstract void addDataToFooter(List<T> data);

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null || position < 0 || position >= mData.size() ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
