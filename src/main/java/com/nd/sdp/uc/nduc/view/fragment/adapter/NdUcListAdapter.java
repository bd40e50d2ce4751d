/*
 * Adapts a list of ThirdLoginInfo entries to a RecyclerView. Each row inflates the same item
 * layout through data binding, gets its bean set to the entry at its position, and sends taps to
 * the one listener registered with setOnItemClickListener. The list is held by reference and read
 * on every size and position lookup, so it must be non-null. The listener must be set before any
 * row is tapped.
 */
package com.nd.sdp.uc.nduc.view.fragment.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.ThirdLoginInfo;
import com.nd.sdp.uc.nduc.databinding.NducItemThirdLoginBinding;

import java.util.List;

/**
 * 支持第三方登录平台列表适配器
 */
public class NdUcListAdapter extends RecyclerView.Adapter {

    private List<ThirdLoginInfo> mData;
    private OnRecycleItemClickListener mListener;

    public NdUcListAdapter(List<ThirdLoginInfo> data) {
        mData = data;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The view type is the entry's own layout id. onCreateViewHolder still inflates the same item
     * layout for every type, so this value only splits rows with different ids into separate
     * recycling pools.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemLayoutId();
    }

    public void setOnItemClickListener(OnRecycleItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, @IdRes int viewType) {
        NducItemThirdLoginBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.nduc_item_third_login, viewGroup, false);
        return new ThirdLoginHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // A new click listener replaces the old one on every bind, so a recycled view reports the
        // entry it was last bound to, not an earlier position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                mListener.onItemClick(mData.get(position));
            }
        });
        ThirdLoginHolder holder = (ThirdLoginHolder) viewHolder;
        holder.getBinding().setBean(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnRecycleItemClickListener {
        void onItemClick(ThirdLoginInfo item);
    }

    class ThirdLoginHolder extends RecyclerView.ViewHolder {

        private NducItemThirdLoginBinding mBinding;

        ThirdLoginHolder(@NonNull NducItemThirdLoginBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public NducItemThirdLoginBinding getBinding() {
            return mBinding;
        }
    }
}
