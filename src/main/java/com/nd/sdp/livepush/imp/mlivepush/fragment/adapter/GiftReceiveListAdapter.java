/*
 * Feeds gift receive entries to a RecyclerView and, while more pages may exist, adds one progress
 * row after the last entry. getItemCount and getItemViewType both depend on mHasMoreData.
 * onCreateViewHolder inflates the layout for each type, and onBindViewHolder fills only entry
 * rows.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftReceiveItems;
import com.nd.sdp.livepush.imp.base.PullRefreshAdapter;

import java.util.List;

public class GiftReceiveListAdapter extends PullRefreshAdapter<LiveGiftReceiveItems> {

    /**
     * The negative value keeps the progress type apart from TYPE_ITEM; onCreateViewHolder treats
     * every other type as an entry.
     */
    public static final int TYPE_PROGRESS = -999;
    public static final int TYPE_ITEM = 1;

    /**
     * Starts true, so a fresh adapter shows the progress row even with an empty list: 0 entries
     * give a count of 1.
     */
    private boolean mHasMoreData = true;//默认有更多页面


    public GiftReceiveListAdapter(@NonNull Context context, List<LiveGiftReceiveItems> data) {
        super(context, data);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == TYPE_PROGRESS) {
            view = mLayoutInflater.inflate(R.layout.sl_mpush_item_progress, parent, false);
            holder = new ProgressViewHolder(view);
        } else {
            view = mLayoutInflater.inflate(R.layout.sl_mpush_fragment_gift_receive_list_item, parent, false);
            holder = new GiftReceiveListViewHolder(view, view.getContext());
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The progress row has no data behind it, so only entry holders are bound; position can
        // index data directly because the progress row is always last.
        if (holder instanceof GiftReceiveListViewHolder) {
            LiveGiftReceiveItems object = data.get(position);
            GiftReceiveListViewHolder giftReceiveListViewHolder = (GiftReceiveListViewHolder) holder;
            giftReceiveListViewHolder.bindData(object);
        }
    }

    @Override
    public int getItemCount() {
        int size = data.size();
        if (mHasMoreData) {
            size += 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 entries and more data the count is 6, so only position 5 is the progress row.
        if (position == getItemCount() - 1 && mHasMoreData) {
            return TYPE_PROGRESS;
        }
        return TYPE_ITEM;
    }

    @Override
    @UiThread
    public void setHasMoreData(boolean hasMoreData) {
        // Only stores the flag; the row count changes on the next getItemCount call.
        this.mHasMoreData = hasMoreData;
    }

}
