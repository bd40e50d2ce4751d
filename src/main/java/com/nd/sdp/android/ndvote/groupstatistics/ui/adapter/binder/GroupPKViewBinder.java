/*
 * Binds a list row for a PK-style vote: it inflates the PK item layout and passes each Entity's
 * VoteInfo to the GroupPKView inside it. The vote listener is copied onto the view only when a
 * holder is created, so setOnVoteListener has to be called before the list creates its holders;
 * later calls do not reach existing ones. Entity implements GroupSignUpViewBinder.IEntity, so a
 * mixed list can read any row's vote id.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.recyclelist.adapter.ItemViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.view.GroupPKView;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnVoteListener;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

public class GroupPKViewBinder extends ItemViewBinder<GroupPKViewBinder.Entity, GroupPKViewBinder.ViewHolder> {
    private OnVoteListener mVoteListener;
    public GroupPKViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.ndvote_listitem_vote_item_pk, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        // Holders are reused, so the listener is attached once here rather than on every bind.
        viewHolder.mView.setOnVoteListener(mVoteListener);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Entity item) {
        // With a null entity or VoteInfo nothing is set, and a recycled view keeps whatever it
        // last showed.
        if (item != null && item.voteInfo != null) {
            holder.mView.setData(item.voteInfo, false);
        }
    }

    public void setOnVoteListener(OnVoteListener voteListener) {
        this.mVoteListener = voteListener;
    }

    public static class Entity implements GroupSignUpViewBinder.IEntity {
        private VoteInfo voteInfo;

        public Entity(VoteInfo voteInfo) {
            this.voteInfo = voteInfo;
        }

        /**
         * Only onBindViewHolder reads this field, so a new VoteInfo appears on screen only after
         * the row is rebound.
         */
        public void setVoteInfo(VoteInfo voteInfo) {
            this.voteInfo = voteInfo;
        }

        @Override
        public String getVoteId() {
            // Without a VoteInfo this returns an empty string rather than null.
            return voteInfo != null ? voteInfo.getId() : "";
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private GroupPKView mView;
        ViewHolder(View itemView) {
            super(itemView);
            // The cast depends on group_pk_view in this layout being a GroupPKView.
            mView = (GroupPKView) itemView.findViewById(R.id.group_pk_view);
        }
    }
}
