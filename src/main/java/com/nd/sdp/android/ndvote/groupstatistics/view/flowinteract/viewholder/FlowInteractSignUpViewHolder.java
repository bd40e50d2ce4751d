/*
 * Renders a group sign-up vote as a row in a flow-interaction list. setData stores the
 * FlowInteractGroupSignUp item, re-registers the change observer if onDetach had removed it, and
 * draws through onBind with newSignUp false. Change events for the same vote id are posted to the
 * main thread, written back into the item and redrawn with newSignUp true. One SignUpOptionView is
 * kept as the only child of the sign-up layout and reused on every bind.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.IGroupStatisticsObserver;
import com.nd.sdp.android.ndvote.groupstatistics.view.SignUpOptionView;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupSignUp;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.HeaderFlowInteractView;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;

import org.jetbrains.annotations.NotNull;

public class FlowInteractSignUpViewHolder extends FlowInteractGroupStatisticsHolder{

    private HeaderFlowInteractView                  mHeaderView;
    private FlowInteractGroupSignUp                 mFlowInteract;
    private LinearLayout mLayoutSignup;
    private ImageView                               mButtonMore;
    private View                                    mItemLayout;
    /**
     * True from the constructor until onDetach, and set again by the next setData, so the observer
     * is added at most once per attachment.
     */
    private boolean                                 mObserverRegistered;
    private IGroupStatisticsObserver mObserver = new IGroupStatisticsObserver() {
        @Override
        public void onCreate(String trim, VoteInfo voteInfo) {

        }

        @Override
        public void onChange(String cid, VoteInfo voteInfo) {
            // The refresh is posted to the main thread so views are only touched there, whatever
            // thread delivered the event.
            RxUtils.startActionOnMainThread(() -> {
                        refreshChangeData(voteInfo);

                    }
            );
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

    public FlowInteractSignUpViewHolder(@NotNull View itemView) {
        super(itemView);
        mHeaderView = (HeaderFlowInteractView) itemView.findViewById(R.id.header_view);
        mLayoutSignup = (LinearLayout) itemView.findViewById(R.id.layout_option_signup);
        mButtonMore = (ImageView) itemView.findViewById(R.id.button_more);
        mItemLayout = itemView.findViewById(R.id.layout_flowinteract);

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
        // The cast means this holder must only be given sign-up items; any other IFlowInteract
        // type throws ClassCastException here.
        mFlowInteract = (FlowInteractGroupSignUp) flowInteract;
        if (!mObserverRegistered) {
            GroupStatisticsManager.getInstance().registerObserver(mObserver);
            mObserverRegistered = true;
        }
        final VoteInfo vote = mFlowInteract.getVote();
        // The lambda captures this bind's vote, so clicks pass that object until setData runs
        // again.
        mItemLayout.setOnClickListener((view) -> mOnVoteListener.onItemClick(vote));

        // A bind from setData passes newSignUp false; only redraws triggered by a change event
        // pass true.
        onBind(vote, false);
    }

    private void onBind(VoteInfo voteInfo, boolean newSignUp) {
        if (voteInfo == null) {
            return;
        }
        // The more button and its popup window are shown only when the vote's uid matches the
        // current user's uid.
        if (voteInfo.getUid() != GlobalHelper.getUid()) {
            mButtonMore.setVisibility(View.GONE);
        } else {
            mButtonMore.setVisibility(View.VISIBLE);
            mButtonMore.setOnClickListener((view) -> showWindow(voteInfo, mButtonMore));
        }
        mHeaderView.setData(voteInfo);

        SignUpOptionView signUpOptionView;
        // No child yet means the option view has not been created; after that, child 0 is reused,
        // which relies on the layout holding only that view.
        if (mLayoutSignup.getChildCount() == 0) {
            signUpOptionView = new SignUpOptionView(itemView.getContext());
            // The vote listener is attached only once, when the view is created, not on later
            // binds.
            signUpOptionView.setOnVoteListener(mOnVoteListener);
            mLayoutSignup.addView(signUpOptionView);
        } else {
            signUpOptionView = (SignUpOptionView) mLayoutSignup.getChildAt(0);
        }
        signUpOptionView.setData(voteInfo, newSignUp, true);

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
        // vote's id updates this row.
        if (voteInfo.getId().equals(mFlowInteract.getVote()
                .getId())) {
            // Writing the new vote into the item keeps getData and later id comparisons in step
            // with what is drawn.
            mFlowInteract.setVote(voteInfo);
            onBind(voteInfo, true);
        }
    }
}
