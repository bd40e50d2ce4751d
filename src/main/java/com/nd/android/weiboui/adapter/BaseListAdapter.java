/*
 * Generic base for ListView adapters that keep their rows in a list which subclasses fill and
 * render in getView. The count, the item lookup and the ids all come from that list, and a row's
 * id is simply its position.
 */
package com.nd.android.weiboui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 基类
 */

public abstract class BaseListAdapter<T> extends BaseAdapter {


    protected Context context;

    protected List<T> items;

    public BaseListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * A non-null list is used directly, so addItems and clearItems change the caller's list.
     */
    public BaseListAdapter(Context context, List<T> datas) {
        this.context = context;
        if (datas == null) {
            items = new ArrayList<>();
        } else {
            items = datas;
        }
    }


    /**
     * Notifies even when datas is null.
     */
    public void addItems(List<T> datas) {
        if (datas != null) {
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Notifies only when something was actually removed.
        if (items != null && !items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // position must be in range; there is no bounds check.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public List<T> getItems() {
        return items;
    }
}
