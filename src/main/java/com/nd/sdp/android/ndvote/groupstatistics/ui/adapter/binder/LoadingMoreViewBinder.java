/*
 * Renders the loading-more footer row of a list by inflating its layout and showing the
 * LoadingMore item's title text. It holds no state, so one instance can serve any list that
 * contains LoadingMore entries.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.recyclelist.adapter.ItemViewBinder;
import com.nd.sdp.android.ndvote.bean.LoadingMore;

public class LoadingMoreViewBinder extends ItemViewBinder<LoadingMore, LoadingMoreViewBinder.DataViewHolder> {

    public LoadingMoreViewBinder() {
    }

    @NonNull
    @Override
    protected DataViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.ndvote_listitem_loading_more, parent, false);
        return new DataViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull DataViewHolder holder, @NonNull LoadingMore loadingMore) {
        // The title comes from the item on each bind, so a recycled footer always shows the
        // current entry's text.
        holder.mTvTitle.setText(loadingMore.getTitle());
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;

        DataViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder and reused on every bind.
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_loading_more);
        }
    }
}
