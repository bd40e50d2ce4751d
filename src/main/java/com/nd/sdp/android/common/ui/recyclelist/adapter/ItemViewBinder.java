package com.nd.sdp.android.common.ui.recyclelist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Creates and binds the rows of one item class in a {@link MultiTypeAdapter}.
 *
 * @param <T>  the item class
 * @param <VH> its view holder
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    MultiTypeAdapter mAdapter;

    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);

    /**
     * @return the adapter this binder is registered with, null before registration
     */
    public MultiTypeAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * @return the adapter position of the holder's row
     */
    protected final int getPosition(@NonNull RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    protected void onViewRecycled(@NonNull VH holder) {
    }
}
