/*
 * Shows one group vote inside a flow-interact list item. setData casts the item to
 * FlowInteractGroupVote and passes its VoteInfo to onBind, which switches the option frame between
 * a result view and a picking view, text or image by item type; each view is created on first
 * need. A group-statistics observer, registered in the constructor or again in setData after
 * onDetach, hears vote changes, moves to the main thread and rebinds only when the changed vote's
 * id matches the bound one. The vote button gathers the ids of the selected items and hands them
 * to the inherited listener.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.IGroupStatisticsObserver;
import com.nd.sdp.android.ndvote.groupstatistics.view.VoteOptionImageView;
import com.nd.sdp.android.ndvote.groupstatistics.view.VoteOptionResultView;
import com.nd.sdp.android.ndvote.groupstatistics.view.VoteOptionView;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupVote;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.HeaderFlowInteractView;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 投票消息流转，内容
 */
public class FlowInteractVoteViewHolder extends FlowInteractGroupStatisticsHolder {

    /**
     * Bound list item; refreshChangeData replaces its vote in place, so later getData calls return
     * the newest VoteInfo.
     */
    private FlowInteractGroupVote mFlowInteract;
    private HeaderFlowInteractView mHeaderView;
    private FrameLayout mOptionLayout;
    private VoteOptionResultView mOptionResultView;
    private VoteOptionView mOptionView;
    private VoteOptionImageView mVoteOptionImageView;
    private TextView mButtonVote;
    private View mItemLayout;
    private TextView mSelectLimit;
    private ImageView mButtonMore;
    /**
     * The VoteInfo last passed to onBind, kept so getSelectedItemId can read the item type when
     * the button is clicked; null when the bound item carried no vote.
     */
    private VoteInfo mVoteInfo;

    /**
     * Holds one vote shown in the flow-interact list. Each instance registers a group-statistics
     * observer at construction, onDetach unregisters it, and setData registers it again.
     */
    public FlowInteractVoteViewHolder(@NotNull View itemView) {
        super(itemView);
        mHeaderView = (HeaderFlowInteractView) itemView.findViewById(R.id.header_view);
        mOptionLayout = (FrameLayout) itemView.findViewById(R.id.layout_option);
        mButtonVote = (TextView) itemView.findViewById(R.id.button_vote);
        mItemLayout = itemView.findViewById(R.id.layout_flowinteract);
        mSelectLimit = (TextView) itemView.findViewById(R.id.select_limit);
        mButtonMore = (ImageView) itemView.findViewById(R.id.button_more);

        // Registered per holder, not per bind, so one holder follows whatever vote it is
        // currently bound to. refreshChangeData drops updates for other votes.
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
        mObserverRegistered = true;
    }

    /**
     * Set by the constructor and cleared by onDetach, so setData registers again only after a
     * detach and not a second time right after construction.
     */
    private boolean mObserverRegistered;

    @NotNull
    @Override
    public IFlowInteract getData() {
        return mFlowInteract;
    }

    @Override
    public void setData(@NotNull IFlowInteract iFlowInteract, @NotNull IFlowInteractWindowHolder iFlowInteractWindowHolder) {
        mFlowInteract = (FlowInteractGroupVote) iFlowInteract;
        final VoteInfo vote = mFlowInteract.getVote();
        if (!mObserverRegistered) {
            GroupStatisticsManager.getInstance().registerObserver(mObserver);
            mObserverRegistered = true;
        }

        // The lambda captures the vote present at bind time, not the one a later refresh stores.
        mItemLayout.setOnClickListener(view -> mOnVoteListener.onItemClick(vote));
        onBind(vote);
    }

    @Override
    public void onDetach() {
        GroupStatisticsManager.getInstance().removeObserver(mObserver);
        mObserverRegistered = false;
    }

    /**
     * Field initializers run before the constructor body, so this is already assigned when the
     * constructor registers it.
     */
    private IGroupStatisticsObserver mObserver = new IGroupStatisticsObserver() {
        @Override
        public void onCreate(String conversationId, VoteInfo vote) {

        }

        // refreshChangeData changes views, so it is posted to the main thread through RxUtils
        // instead of running on the caller's thread.
        @Override
        public void onChange(String conversationId, VoteInfo vote) {
            // 更新投票状态显示
            RxUtils.startActionOnMainThread(() -> refreshChangeData(vote));
        }

        @Override
        public void onFinish(String conversationId, VoteInfo vote) {

        }
    };

    @Override
    protected void onVoteSuccess(VoteInfo voteInfo) {
        // do nothing
    }

    @Override
    protected void onFinishSuccess() {
        // do nothing
    }

    /**
     * Rebuilds the whole item from one VoteInfo. It runs both on first bind and on each matching
     * change, so every branch sets visibility explicitly and leaves no view state from the
     * previous vote behind.
     */
    private void onBind(VoteInfo vote) {
        this.mVoteInfo = vote;
        if (vote == null) {
            return;
        }
        // 设置是否显示更多按钮
        if (vote.getUid() != GlobalHelper.getUid()) {
            mButtonMore.setVisibility(View.GONE);
        } else {
            mButtonMore.setVisibility(View.VISIBLE);
            mButtonMore.setOnClickListener(view -> showWindow(vote, mButtonMore));
        }

        // 设置标题
        mHeaderView.setData(vote);

        // 是否显示多选提示
        if (vote.getOnceMax() <= 1) {
            mSelectLimit.setVisibility(View.GONE);
        } else {
            mSelectLimit.setText(mContext.getString(R.string.ndvote_group_flowinteract_vote_select_limit, vote.getOnceMax()));
            mSelectLimit.setVisibility(View.VISIBLE);
        }

        // 是否是结果显示
        boolean creatorNotJoin = vote.getUid() == GlobalHelper.getUid()
                && vote.getCreatorJoin() == CreatorJoin.NO.getValue();
        if ((vote.getResult() != null && vote.getResult().isVoted()) || creatorNotJoin) {
            // 结果显示
            if (mOptionResultView == null) {
                mOptionResultView = new VoteOptionResultView(itemView.getContext());
                mOptionLayout.addView(mOptionResultView);
            }
            mOptionResultView.setVisibility(View.VISIBLE);
            mOptionResultView.setData(false, vote, mOnResultItemClickListener);
            // 隐藏选择界面
            itemView.findViewById(R.id.layout_vote).setVisibility(View.GONE);

            if (mOptionView != null) {
                mOptionView.setVisibility(View.GONE);
            }

            if (mVoteOptionImageView != null) {
                mVoteOptionImageView.setVisibility(View.GONE);
            }
        } else {
            // 选项类型
            if (vote.getItemType() == 0) {
                if (mVoteOptionImageView != null) {
                    mVoteOptionImageView.setVisibility(View.GONE);
                }

                if (mOptionView == null) {
                    mOptionView = new VoteOptionView(itemView.getContext());
                    mOptionLayout.addView(mOptionView);
                }

                mOptionView.setVisibility(View.VISIBLE);
                mOptionView.setData(vote, true);
            } else {
                if (mOptionView != null) {
                    mOptionView.setVisibility(View.GONE);
                }

                if (mVoteOptionImageView == null) {
                    mVoteOptionImageView = new VoteOptionImageView(itemView.getContext());
                    mOptionLayout.addView(mVoteOptionImageView);
                }
                mVoteOptionImageView.setVisibility(View.VISIBLE);
                // Screen width minus four image spacings; for example, a 1080 px screen with a 12
                // px spacing gives 1032 px.
                int width = mContext.getResources().getDisplayMetrics().widthPixels
                        - mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_gs_vote_image_space) * 4;
                mVoteOptionImageView.setData(vote, true, width);
            }

            // 显示选择界面
            itemView.findViewById(R.id.layout_vote).setVisibility(View.VISIBLE);
            // getSelectedItemId runs when the button is clicked, so it picks up choices made after
            // binding.
            mButtonVote.setOnClickListener(view -> mOnVoteListener.onVote(vote, getSelectedItemId()));

            if (mOptionResultView != null) {
                mOptionResultView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns the ids of the selected items, or an empty list when no vote is bound, no option
     * view exists or nothing is selected.
     */
    private List<Long> getSelectedItemId() {
        if (mVoteInfo == null) {
            return Collections.emptyList();
        }

        List<VoteItem> itemList = null;
        // With item type 0 and no text view yet, control falls through to the image view if one
        // exists.
        if (mVoteInfo.getItemType() == 0 && mOptionView != null) {
            itemList = mOptionView.getSelectedList();
        } else if (mVoteOptionImageView != null) {
            itemList = mVoteOptionImageView.getSelectedList();
        }

        if (itemList == null || itemList.size() == 0) {
            return Collections.emptyList();
        }

        List<Long> ids = new ArrayList<>();
        for (VoteItem item: itemList) {
            ids.add(item.getItemId());
        }

        return ids;
    }

    private void refreshChangeData(VoteInfo voteInfo) {
        // Every holder's observer receives every change, so updates for other vote ids are ignored
        // here.
        if (voteInfo.getId().equals(mFlowInteract.getVote().getId())) {
            mFlowInteract.setVote(voteInfo);
            onBind(voteInfo);
        }
    }
}
