/*
 * Base RecyclerView adapter that keeps a list of items and reports one extra trailing row while
 * more data is expected, leaving row types and binding to subclasses. addData appends a page and
 * announces it as a range insert, while setData swaps in a whole list and redraws everything.
 */
package com.nd.sdp.live.impl.base.pullrefresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新的适配器
 *
 */
public abstract class PullRefreshAdapter<T> extends RecyclerView.Adapter {
    @NonNull
    protected LayoutInflater mLayoutInflater;
    @NonNull
    protected List<T> data = new ArrayList<>();

    //是否有更多的数据
    private boolean mHasMoreData = true;

    public PullRefreshAdapter(@NonNull Context context, List<T> data) {
        mLayoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // With 10 items and more data expected this returns 11, and the last position is the extra
        // row.
        return data.size() + (mHasMoreData ? 1 : 0);
    }

    @UiThread
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    @UiThread
    public void addData(List<T> listData) {
        int oldSize = data.size();
        data.addAll(listData);
        // Appending 5 items to 10 announces positions 10 to 14, which pushes the extra row to 15.
        notifyItemRangeInserted(oldSize, listData.size());
    }

    @UiThread
    public void setData(List<T> listData) {
        data = listData;
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return data == null ? 0 : data.size();
    }
}
