/*
 * Generic RecyclerView adapter in which each item supplies its own layout id. getItemViewType
 * returns that id, onCreateViewHolder inflates it with DataBindingUtil, and onBindViewHolder sets
 * the item as the layout's binding variable. Every item layout must therefore declare a variable
 * named binding that accepts the item.
 */
package com.nd.sdp.nduc.base.adapter.recycleview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nd.sdp.nduc.base.BR;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;

import java.util.List;

/**
 * RecycleView TemplateAdapter
 *
 */
public class RecycleViewAdapter extends RecyclerView.Adapter {
    /**
     * Keeps the generated binding with the holder so each bind reuses it instead of looking views
     * up again.
     */
    static class DataBindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private T mBinding;

        DataBindingViewHolder(T binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        T getBinding() {
            return mBinding;
        }

    }

    /**
     * The list is held by reference, so any change to it must be followed by a notify call.
     */
    private List<? extends IDataBindingAdapterItem> mData;

    public RecycleViewAdapter(List<? extends IDataBindingAdapterItem> data) {
        mData = data;
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item diffing.
     */
    public void notifyDataSetChanged(List<? extends IDataBindingAdapterItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id, so it can be inflated directly; the view is not
        // attached to the parent because RecyclerView attaches it itself.
        return new DataBindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final IDataBindingAdapterItem item = mData.get(position);
        DataBindingViewHolder<ViewDataBinding> dataBindingViewHolder = (DataBindingViewHolder) holder;
        ViewDataBinding binding = dataBindingViewHolder.getBinding();
        binding.setVariable(BR.binding, item);
        // Running the pending bindings now shows the new item before layout, so a recycled holder
        // does not keep its old content for a frame.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
