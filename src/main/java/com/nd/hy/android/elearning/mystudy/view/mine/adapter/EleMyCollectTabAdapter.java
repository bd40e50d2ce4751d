package com.nd.hy.android.elearning.mystudy.view.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.module.CollectionInfo;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.BaseTabAdapter;

import java.util.List;

/**
 * The user's collections: a row with the title of each.
 */
public class EleMyCollectTabAdapter extends BaseTabAdapter<CollectionInfo> {

    public EleMyCollectTabAdapter(Context context, List<CollectionInfo> data, OnTabListItemClickListener listener) {
        super(context, data, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, CollectionInfo item) {
        TextView title = (TextView) holder.itemView.findViewById(android.R.id.text1);
        title.setText(item == null || item.getContent() == null ? "" : item.getContent().getTitle());
    }
}
