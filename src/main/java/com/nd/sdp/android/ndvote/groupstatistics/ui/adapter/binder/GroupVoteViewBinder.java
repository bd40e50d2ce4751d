/*
 * Binds a list row for a standard vote: it inflates the vote item layout and passes each Entity's
 * VoteInfo to the GroupVoteView inside it. The listener from setOnVoteListener is attached to each
 * view when its holder is created, so it must be set before the list creates holders. Entity
 * reuses GroupSignUpViewBinder.IEntity, so this row type answers vote-id queries the same way as
 * the sign-up and PK rows.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.recyclelist.adapter.ItemViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.view.GroupVoteView;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnVoteListener;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

public class GroupVoteViewBinder extends ItemViewBinder<GroupVoteViewBinder.Entity, GroupVoteViewBinder.ViewHolder> {
    private OnVoteListener mVoteListener;
    public GroupVoteViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.ndvote_listitem_vote_item_vote, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        // Set at creation only, so holders made before setOnVoteListener keep the earlier listener
        // or none.
        viewHolder.mView.setOnVoteListener(mVoteListener);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Entity item) {
        // Rows with no entity or VoteInfo are left untouched and keep earlier content.
        if (null != item && null != item.voteInfo) {
            holder.mView.setData(item.voteInfo, false);
        }
    }

    public void setOnVoteListener(OnVoteListener voteListener) {
        this.mVoteListener = voteListener;
    }

    public static class Entity implements GroupSignUpViewBinder.IEntity  {

        private VoteInfo voteInfo;
        public Entity(VoteInfo voteInfo) {
            this.voteInfo = voteInfo;
        }

        /**
         * Only the next bind reads the new value.
         */
        public void setVoteInfo(VoteInfo voteInfo) {
            this.voteInfo = voteInfo;
        }

        @Override
        public String getVoteId() {
            // Returns an empty string, not null, when there is no VoteInfo.
            return voteInfo != null ? voteInfo.getId() : "";
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private GroupVoteView mView;
        ViewHolder(View itemView) {
            super(itemView);
            // The cast requires group_vote_view in this layout to be a GroupVoteView.
            mView = (GroupVoteView) itemView.findViewById(R.id.group_vote_view);
        }
    }
}
