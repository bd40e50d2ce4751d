/*
 * Keeps the rows of a RecyclerView adapter together with the room category they were loaded for,
 * so subclasses can build and bind views for that category. Items are copied into a list the
 * adapter owns, and each change notifies the whole data set.
 */
package com.nd.android.im.chatroom_ui.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRoomAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected ChatRoomCategory category;
    protected List<T> items = new ArrayList<>();

    public BaseRoomAdapter(@NonNull Context context) {
        this.context = context;
        if (ImAppFix.class == null)
            System.out.println(ImAppFix.class);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * The category is replaced even when the new list is null or empty, in which case every row is
     * cleared.
     */
    public void setItems(ChatRoomCategory category, List<T> items) {
        this.items.clear();
        if (!ArrayUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        this.category = category;
        notifyDataSetChanged();
    }

    /**
     * An empty batch changes neither the category nor the rows and triggers no refresh.
     */
    public void addItems(ChatRoomCategory category, List<T> items) {
        if (!ArrayUtils.isEmpty(items)) {
            this.category = category;
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    /**
     * Counts only data rows, so subclasses can add extra rows on top of it in getItemCount.
     */
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void release() {
        context = null;
        if (items != null) {
            items.clear();
        }
    }
}
