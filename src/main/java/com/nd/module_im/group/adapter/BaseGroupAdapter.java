package com.nd.module_im.group.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * The rows of a group list page (recommended, interest or searched groups): avatar, name, member
 * count and introduction; the key is the text that the subclasses mark in the names.
 */
public abstract class BaseGroupAdapter<DATA extends Group> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected String keyword;
    protected List<Group> groups;

    public BaseGroupAdapter(String keyword, List<Group> groups) {
        this.keyword = keyword;
        this.groups = groups;
    }

    /** Shows these groups in place of the ones shown (null: none). */
    public void setGroups(String keyword, List<? extends Group> groups) {
        this.keyword = keyword;
        this.groups = groups == null ? null : new ArrayList<Group>(groups);
        notifyDataSetChanged();
    }

    /** Adds a further page of groups found for the key after the ones shown. */
    public void appendGroups(String keyword, List<? extends Group> groups) {
        this.keyword = keyword;
        if (this.groups == null) {
            this.groups = new ArrayList<>();
        }
        if (groups != null && !groups.isEmpty()) {
            int start = this.groups.size();
            this.groups.addAll(groups);
            notifyItemRangeInserted(start, groups.size());
        }
    }

    public abstract void bindGroupItem(ItemViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StyleUtils.getThemeInflater(parent.getContext(), R.style.im_chat_IMModuleTheme)
                .inflate(R.layout.im_chat_item_search_group, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public TextView nameView;
        public TextView memberCountView;
        public TextView introView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.iv_group_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_group_name);
            memberCountView = (TextView) itemView.findViewById(R.id.tv_group_member_count);
            introView = (TextView) itemView.findViewById(R.id.tv_group_intro);
        }
    }
}
