/*
 * A base RecyclerView adapter that keeps a list of T and inflates every row from one layout id
 * through WfCommonViewHolder. On each bind, subclasses first set the item view height and then
 * fill the view from the item at that position. Data is changed by swapping the list, appending,
 * replacing contents or clearing, and each path sends its own change notification. The methods
 * other than setDatas work on the held list in place.
 */
package com.nd.sdp.android.common.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class WfCommonAdapter<T> extends RecyclerView.Adapter<WfCommonViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public WfCommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public WfCommonAdapter(Context context, int layoutId) {
        // Starts with an empty ArrayList so addData and replaceData can modify it.
        this(context, new ArrayList<T>(), layoutId);
    }

    @Override
    public WfCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WfCommonViewHolder viewHolder = WfCommonViewHolder.createViewHolder(mContext, parent, mLayoutId);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(WfCommonViewHolder holder, int position) {
        // The height is set before convert, so subclasses fill a view that already has its final
        // size.
        setItemViewHeight(holder);
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        // A null list, which setDatas allows, counts as zero items.
        if (mDatas != null) {
            itemCount = mDatas.size();
        }
        return itemCount;
    }

    /**
     * 设置item的高
     *
     * @param holder
     */
    protected abstract void setItemViewHeight(WfCommonViewHolder holder);

    protected abstract void convert(WfCommonViewHolder holder, T t, int position);

    /**
     * The given list is held, not copied, and may be null; addData, replaceData and clearData
     * dereference it, so they need a non-null, modifiable list.
     */
    public void setDatas(List<T> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mDatas.addAll(newData);
        // The inserted range starts at the old size. For example, 3 items plus 2 new gives size 5,
        // so the range starts at 5 - 2 = 3 with count 2.
        notifyItemRangeInserted(mDatas.size() - newData.size(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = mDatas == null ? 0 : mDatas.size();
        // Equal sizes mean the list was empty before this batch, so a full refresh follows the
        // range insert. For example, adding 4 to an empty list gives 4 == 4.
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    public void replaceData(@NonNull Collection<? extends T> data) {
        // When the same list instance is passed, clearing would empty the source too, so the copy
        // is skipped and only a refresh is sent.
        if (data != mDatas) {
            mDatas.clear();
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the held list only; no change notification is sent from here.
     */
    public void clearData() {
        mDatas.clear();
    }

    /**
     * Returns the held list itself, so changes made through it bypass the adapter's notifications.
     */
    public List<T> getDatas() {
        return mDatas;
    }
}
