/*
 * Drives a RecyclerView from a list of data-binding items, where each item names its own layout
 * resource. That layout ID serves as the view type. onCreateViewHolder inflates it through
 * DataBindingUtil into a DataBindingViewHolder, and onBindViewHolder attaches the click callback
 * and passes binding on to AdapterBindingHelper.
 */
package com.nd.sdp.uc.nduc.adapter.recycleview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;

import java.util.List;

public class DataBindingAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, not copied; changes to it only appear after a notify
     * call such as the list-taking notifyDataSetChanged.
     */
    private List<? extends IDataBindingAdapterItem> mData;

    private OnRecycleItemClickListener mListener;

    public DataBindingAdapter(List<? extends IDataBindingAdapterItem> data) {
        mData = data;

        // 不会执行，仅用于保留对ImAppFix的引用
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void notifyDataSetChanged(List<? extends IDataBindingAdapterItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Two items with the same layout ID share a view type and so can reuse each other's
        // holders.
        return mData.get(position).getItemLayoutId();
    }

    public void setOnItemClickListener(OnRecycleItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        return new AdapterBindingHelper.DataBindingViewHolder<>(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IDataBindingAdapterItem data = mData.get(position);

        // With no listener set at bind time, no click handler is attached. The handler reads
        // mListener when clicked, so clearing the listener later stops callbacks from rows that
        // are already bound.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                {
                    // 不会执行，仅用于保留对ImAppFix的引用
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(data);
                    }
                }
            });
        }
        AdapterBindingHelper.bindViewHolder(holder, data);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnRecycleItemClickListener {
        void onItemClick(IDataBindingAdapterItem data);
    }
}
