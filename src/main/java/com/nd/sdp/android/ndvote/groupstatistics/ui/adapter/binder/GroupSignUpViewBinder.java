/*
 * Binds a list row for a sign-up vote: it inflates the sign-up item layout and passes each
 * Entity's VoteInfo to the GroupSignUpView inside it. The listener given to setOnVoteListener is
 * copied onto the view only at holder creation, so it must be set before holders are made. IEntity
 * is declared here and is implemented by the entities of this, the PK and the vote binder, which
 * lets a mixed list ask any row for its vote id.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.recyclelist.adapter.ItemViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.view.GroupSignUpView;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnVoteListener;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

public class GroupSignUpViewBinder extends ItemViewBinder<GroupSignUpViewBinder.Entity, GroupSignUpViewBinder.ViewHolder> {
    private OnVoteListener mVoteListener;
    public GroupSignUpViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.ndvote_listitem_vote_item_signup, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        // Attached once per holder, so it reaches only holders created after setOnVoteListener.
        viewHolder.mView.setOnVoteListener(mVoteListener);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Entity item) {
        // A null entity or VoteInfo skips the update, leaving a recycled view with its previous
        // content.
        if (item != null && item.voteInfo != null) {
            holder.mView.setData(item.voteInfo, false);
        }
    }
    public void setOnVoteListener(OnVoteListener voteListener) {
        this.mVoteListener = voteListener;
    }

    public static class Entity implements IEntity {
        private VoteInfo voteInfo;

        public Entity(VoteInfo voteInfo) {
            this.voteInfo = voteInfo;
        }

        /**
         * The change becomes visible only when the row is bound again.
         */
        public void setVoteInfo(VoteInfo voteInfo) {
            this.voteInfo = voteInfo;
        }

        @Override
        public String getVoteId() {
            // Gives an empty string when no VoteInfo is held.
            return voteInfo != null ? voteInfo.getId() : "";
        }
    }

    /**
     * The shared contract lets code handling rows of different vote types look up the vote id
     * without knowing the row's concrete type.
     */
    public interface IEntity {
        String getVoteId();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private GroupSignUpView mView;

        ViewHolder(View itemView) {
            super(itemView);
            // The cast relies on group_signup_view in this layout being a GroupSignUpView.
            mView = (GroupSignUpView) itemView.findViewById(R.id.group_signup_view);
        }
    }
}
