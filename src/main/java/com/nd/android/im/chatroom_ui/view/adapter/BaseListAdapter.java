/*
 * Holds the rows of a ListView-style adapter in a list the adapter owns, copying caller lists into
 * it and notifying the view after each change. Subclasses supply the views, and release empties
 * the rows and drops the context.
 */
package com.nd.android.im.chatroom_ui.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.BaseAdapter;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items = new ArrayList<>();

    public BaseListAdapter(@NonNull Context context) {
        this.context = context;
        if (ImAppFix.class == null)
            System.out.println(ImAppFix.class);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces the contents rather than the list itself, so a null or empty argument leaves no
     * rows but still refreshes the view.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        if (!ArrayUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends and refreshes only when there is something to add.
     */
    public void addItems(List<T> items) {
        if (!ArrayUtils.isEmpty(items)) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions, such as -1 or getCount(), give null instead of throwing.
        return position < 0 || position >= getCount() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Leaves the adapter empty and without a context.
     */
    public void release() {
        if (items != null) {
            items.clear();
        }
        context = null;
    }
}
