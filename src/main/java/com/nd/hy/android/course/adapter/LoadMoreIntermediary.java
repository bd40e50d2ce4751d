/*
 * Extends the header/footer adapter's intermediary contract with two abstract operations:
 * replacing the whole item list and appending more items.
 */
package com.nd.hy.android.course.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 更新列表数据接口
 */
public abstract class LoadMoreIntermediary<T extends RecyclerView.ViewHolder, E> implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<T> {

    public abstract void setItems(List<E> data);

    public abstract void addItems(List<E> items);
}
