/*
 * RecyclerView adapter for a mixed list of title, organisation and user rows. Each item reports
 * its own view type, which is a layout id resource. onCreateViewHolder maps that id to one of
 * three data-binding holders. onBindViewHolder uses the holder's class to decide which bean type
 * to cast the item to and bind. Every bound row gets a click handler that passes the item at that
 * position to the listener registered through setOnItemClickListener. The data list is the one
 * handed to the constructor. It is held and read directly on every call, so changes made to it
 * outside the adapter must be followed by the usual notify calls.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;
import com.nd.sdp.uc.nduc.bean.boundorg.ItemTitle;
import com.nd.sdp.uc.nduc.bean.boundorg.OrgBound;
import com.nd.sdp.uc.nduc.bean.boundorg.UserBound;
import com.nd.sdp.uc.nduc.databinding.NducItemChooseOrgTitleBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemOrgBoundBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemUserBoundBinding;

import java.util.List;

/**
 * 多个被绑定机构列表Adapter
 */
public class NdUcBoundOrgListAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list, not a copy. getItemCount, getItemViewType and the click handlers
     * all read it directly.
     */
    private List<IBaseBindingAdapterItem> mData;
    /**
     * Null until setOnItemClickListener is called. It must be set before the user taps a row,
     * because the click handler calls it without a check.
     */
    private OnRecycleItemClickListener mListener;

    public NdUcBoundOrgListAdapter(List<IBaseBindingAdapterItem> data) {
        mData = data;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item supplies its own type as a resource id. It must be one of the three ids
        // handled in onCreateViewHolder.
        return mData.get(position).getItemViewType();
    }

    /**
     * 设置RecycleView item点击监听器
     * @param listener 监听器
     */
    public void setOnItemClickListener(OnRecycleItemClickListener listener) {
        mListener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, @IdRes int viewType) {

        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        // Only the organisation, user and title item ids are recognised. Any other view type
        // throws IllegalArgumentException.
        if (viewType == R.id.nd_uc_recycle_view_item_org) { //机构ItemView

            NducItemOrgBoundBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.nduc_item_org_bound, viewGroup, false);
            viewHolder = new OrgViewHolder(binding);

        } else if (viewType == R.id.nd_uc_recycle_view_item_user) { //个人ItemView

            NducItemUserBoundBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.nduc_item_user_bound, viewGroup, false);
            viewHolder = new UserViewHolder(binding);

        } else if (viewType == R.id.nd_uc_recycle_view_item_org_title) { //机构标题ItemView

            NducItemChooseOrgTitleBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.nduc_item_choose_org_title, viewGroup, false);
            viewHolder = new TitleViewHolder(binding);

        } else {
            throw new IllegalArgumentException("ViewType is error!!!");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        //设置item点击监听器
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. After items are inserted or removed,
                // the adapter must be notified so that rows rebind and report the right item.
                mListener.onItemClick(mData.get(position));
            }
        });

        // The holder class chosen for the item's view type decides the cast. For example, an item
        // reporting nd_uc_recycle_view_item_org must be an OrgBound, or the cast throws
        // ClassCastException.
        if (viewHolder instanceof OrgViewHolder) {

            OrgBound orgBound = (OrgBound) mData.get(position);
            ((OrgViewHolder) viewHolder).getBinding().setBean(orgBound);
            ((OrgViewHolder) viewHolder).getBinding().executePendingBindings();

        } else if (viewHolder instanceof UserViewHolder) {

            UserBound userBound = (UserBound) mData.get(position);
            ((UserViewHolder) viewHolder).getBinding().setBean(userBound);
            ((UserViewHolder) viewHolder).getBinding().executePendingBindings();

        } else if (viewHolder instanceof TitleViewHolder) {

            ItemTitle itemTitle = (ItemTitle) mData.get(position);
            ((TitleViewHolder) viewHolder).getBinding().setBean(itemTitle);
            ((TitleViewHolder) viewHolder).getBinding().executePendingBindings();

        }
    }

    @Override
    public int getItemCount() {
        // The count is the live size of the shared list. An empty list shows no rows.
        return mData.size();
    }

    /**
     * 机构ViewHolder
     */
    class OrgViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the generated binding so onBindViewHolder can set the bean without looking up
         * views.
         */
        private NducItemOrgBoundBinding mBinding;

        OrgViewHolder(@NonNull NducItemOrgBoundBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public NducItemOrgBoundBinding getBinding() {
            return mBinding;
        }
    }

    /**
     * 个人ViewHolder
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        /**
         * Binding for a user row. Its bean is set as a UserBound in onBindViewHolder.
         */
        private NducItemUserBoundBinding mBinding;

        UserViewHolder(@NonNull NducItemUserBoundBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public NducItemUserBoundBinding getBinding() {
            return mBinding;
        }
    }

    /**
     * 标题ViewHolder
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for a title row. Its bean is set as an ItemTitle in onBindViewHolder.
         */
        private NducItemChooseOrgTitleBinding mBinding;

        TitleViewHolder(@NonNull NducItemChooseOrgTitleBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public NducItemChooseOrgTitleBinding getBinding() {
            return mBinding;
        }
    }

    /**
     * 列表点击监听器
     */
    public interface OnRecycleItemClickListener {
        /**
         * Receives the clicked item object itself, not its position. It may be a title,
         * organisation or user item.
         */
        void onItemClick(IBaseBindingAdapterItem itemData);
    }
}
