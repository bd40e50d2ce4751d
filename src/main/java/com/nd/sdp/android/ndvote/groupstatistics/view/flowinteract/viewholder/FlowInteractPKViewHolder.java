/*
 * Renders a group PK vote as a row in a flow-interaction list. setData stores the
 * FlowInteractGroupPK item, re-registers the change observer if onDetach had removed it, and draws
 * the vote through onBind. Change events from GroupStatisticsManager are posted to the main
 * thread, matched to the held vote by id, written back into the item and redrawn. onDetach removes
 * the observer and the next setData adds it back, so the holder reacts to changes only between
 * those two calls.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.IGroupStatisticsObserver;
import com.nd.sdp.android.ndvote.groupstatistics.view.PKOptionResultView;
import com.nd.sdp.android.ndvote.groupstatistics.view.PKOptionView;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupPK;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.HeaderFlowInteractView;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;

import org.jetbrains.annotations.NotNull;

public class FlowInteractPKViewHolder extends FlowInteractGroupStatisticsHolder {

    private HeaderFlowInteractView        mHeaderView;
    private PKOptionResultView            mOptionResultView;
    private PKOptionView                  mOptionView;
    private FlowInteractGroupPK           mFlowInteract;
    private FrameLayout                   mOptionLayout;
    private View                          mItemLayout;
    private ImageView                     mButtonMore;
    /**
     * Registered while the holder is attached, so every bound holder hears every change and
     * filters by vote id itself.
     */
    private boolean                       mObserverRegistered;
    /**
     * Only onChange does anything; create and finish events are ignored by this holder.
     */
    private IGroupStatisticsObserver      mObserver = new IGroupStatisticsObserver() {

        @Override
        public void onCreate(String trim, VoteInfo voteInfo) {

        }

        @Override
        public void onChange(String cid, VoteInfo voteInfo) {
            // The redraw is posted to the main thread so views are only touched there, whatever
            // thread delivered the event.
            RxUtils.startActionOnMainThread(() -> refreshChangeData(voteInfo));
        }

        @Override
        public void onFinish(String cid, VoteInfo voteInfo) {

        }
    };

    @Override
    protected void onVoteSuccess(VoteInfo voteInfo) {
    }

    @Override
    protected void onFinishSuccess() {
    }

    public FlowInteractPKViewHolder(@NotNull View itemView) {
        super(itemView);
        mHeaderView = (HeaderFlowInteractView) itemView.findViewById(R.id.header_view);
        mOptionLayout = (FrameLayout) itemView.findViewById(R.id.layout_option);
        mItemLayout = itemView.findViewById(R.id.layout_flowinteract);
        mButtonMore = (ImageView) itemView.findViewById(R.id.button_more);

        // Registered once per attachment, not per bind; onDetach undoes the registration and
        // setData registers again when the holder is reused.
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
        mObserverRegistered = true;

    }

    @NotNull
    @Override
    public IFlowInteract getData() {
        return mFlowInteract;
    }

    @Override
    public void setData(@NotNull IFlowInteract flowInteract, @NotNull
            IFlowInteractWindowHolder iFlowInteractWindowHolder) {
        // The cast means this holder must only be given PK items; any other IFlowInteract type
        // throws ClassCastException here.
        mFlowInteract = ((FlowInteractGroupPK) flowInteract);
        if (!mObserverRegistered) {
            GroupStatisticsManager.getInstance().registerObserver(mObserver);
            mObserverRegistered = true;
        }
        VoteInfo vote = ((FlowInteractGroupPK) flowInteract).getVote();
        // The lambda captures the vote from this bind, so clicks keep passing that object until
        // setData runs again, even after refreshChangeData stores a newer vote in the item.
        mItemLayout.setOnClickListener((view) -> mOnVoteListener.onItemClick(vote));
        onBind(vote);
    }

    @Override
    public void onDetach() {
        // The flag stops a repeated onDetach from removing the observer a second time.
        if (mObserverRegistered) {
            GroupStatisticsManager.getInstance().removeObserver(mObserver);
            mObserverRegistered = false;
        }
    }

    private void refreshChangeData(VoteInfo voteInfo) {
        // Every registered holder receives every change, so only an event whose id equals the held
        // vote's id updates this row; a change for vote B leaves a holder showing vote A
        // untouched.
        if (voteInfo.getId().equals(mFlowInteract.getVote().getId())) {
            // Writing the new vote into the item keeps getData and later id comparisons in step
            // with what is drawn.
            mFlowInteract.setVote(voteInfo);
            onBind(voteInfo);
        }
    }

    private void onBind(VoteInfo vote) {
        if (vote == null) {
            return;
        }

        // The more button and its popup window are shown only when the vote's uid matches the
        // current user's uid.
        if (vote.getUid() != GlobalHelper.getUid()) {
            mButtonMore.setVisibility(View.GONE);
        } else {
            mButtonMore.setVisibility(View.VISIBLE);
            mButtonMore.setOnClickListener((view) -> showWindow(vote, mButtonMore));
        }
        mHeaderView.setData(vote);
        // A creator whose creatorJoin equals CreatorJoin.NO's value is shown results in the same
        // way as a user who has already voted.
        boolean isCreatorNotJoin = vote.getUid() == GlobalHelper.getUid
                () && vote.getCreatorJoin() == CreatorJoin.NO.getValue();
        // For example, a result with isVoted() true, or the creator case above, shows
        // PKOptionResultView, while a null result for a non-creator shows the voting PKOptionView.
        if ((vote.getResult() != null && vote.getResult().isVoted()) || isCreatorNotJoin) {
            // Each of the two child views is created at most once per holder and added to
            // mOptionLayout; later binds only switch visibility, so a reused row never stacks
            // duplicate views.
            if (mOptionResultView == null) {
                mOptionResultView = new PKOptionResultView(itemView.getContext());
                mOptionLayout.addView(mOptionResultView);
            }
            mOptionResultView.setVisibility(View.VISIBLE);
            mOptionResultView.setData(vote, true, mOnResultItemClickListener);

            if (mOptionView != null) {
                mOptionView.setVisibility(View.GONE);
            }
        } else {
            if (mOptionView == null) {
                mOptionView = new PKOptionView(itemView.getContext());
                mOptionLayout.addView(mOptionView);
            }
            mOptionView.setVisibility(View.VISIBLE);
            mOptionView.setData(vote, true);
            // The vote listener is attached again on every bind, not only when the view is first
            // created.
            mOptionView.setOnVoteListener(mOnVoteListener);

            if (mOptionResultView != null) {
                mOptionResultView.setVisibility(View.GONE);
            }
        }
    }
}
