/*
 * Extends the data-binding list adapter with one extra footer row that sits after the data items.
 * getItemCount adds one, and getItemViewType and onBindViewHolder treat the last position as the
 * footer, binding the shared footer model instead of a list item. The footer's layout id also
 * serves as its view type, so the base onCreateViewHolder inflates it like any other item.
 */
package com.nd.sdp.nduc.base.adapter.recycleview;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.nd.sdp.nduc.base.BR;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.ItemRecycleViewFootView;

import java.util.List;

/**
 * 带底部加载视图的 RecycleViewAdapter
 *
 */
public class LoadModeRecycleViewAdapter extends RecycleViewAdapter {
    /**
     * A single footer model is reused for every bind of the last row, and its state is read and
     * written through the bottom-loading methods.
     */
    private ItemRecycleViewFootView mItemRecycleViewFootView = new ItemRecycleViewFootView();

    public LoadModeRecycleViewAdapter(List<? extends IDataBindingAdapterItem> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        //末尾一个为底部加载视图
        return position + 1 == getItemCount() ? mItemRecycleViewFootView.getItemLayoutId() : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // With three data items the count is four, so position 3 is the footer and positions 0 to
        // 2 go to the base class.
        if (position == getItemCount() - 1) {
            DataBindingViewHolder<ViewDataBinding> dataBindingViewHolder = (DataBindingViewHolder) holder;
            ViewDataBinding binding = dataBindingViewHolder.getBinding();
            binding.setVariable(BR.binding, mItemRecycleViewFootView);
            binding.executePendingBindings();
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    /**
     * The state value is passed unchanged to the footer model, which defines its meaning.
     */
    public void setBottomLoadingState(int state) {
        mItemRecycleViewFootView.setState(state);
    }

    public int getBottomLoadingState(){
        return mItemRecycleViewFootView.getState().get();
    }
}
