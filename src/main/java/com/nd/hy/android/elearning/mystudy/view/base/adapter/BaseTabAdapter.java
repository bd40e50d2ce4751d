package com.nd.hy.android.elearning.mystudy.view.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Base of the lists of the mine page's tabs: the tab's items, a click on one told to the tab.
 */
public abstract class BaseTabAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final List<T> mData;
    private final OnTabListItemClickListener mListener;

    public BaseTabAdapter(Context context, List<T> data, OnTabListItemClickListener listener) {
        mContext = context;
        mData = data;
        mListener = listener;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        onBindItem(holder, getItem(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTabListItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /** Shows the item in its row. */
    protected abstract void onBindItem(RecyclerView.ViewHolder holder, T item);

    /** Told of a click on an item of the tab's list. */
    public interface OnTabListItemClickListener {
        void onTabListItemClick(int position);
    }
}
