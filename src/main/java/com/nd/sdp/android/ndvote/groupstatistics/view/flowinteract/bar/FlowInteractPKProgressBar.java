/*
 * Draws a two-sided PK vote as a split bar with a title on each side, built from the vote's first
 * two items and their counts in the result map. setData fills the views found in onFinishInflate,
 * so it needs inflation first, and stores the vote id and holder. While attached, the view listens
 * to GroupStatisticsManager, and a change for the stored vote id is replayed through setData on
 * the main thread with the stored holder. Clicking the bar asks the holder to show the
 * flow-interact window without expanding it.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.bar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.IGroupStatisticsObserver;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.view.CommonBgProgressBar;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;
import com.nd.sdp.im.extender.flow_interact_sdk.ShowType;

import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public class FlowInteractPKProgressBar extends FrameLayout {

    private TextView mTvTitleLeft;
    private TextView mTvTitleRight;
    private CommonBgProgressBar mBgProgressBar;

    /**
     * Both set by setData: the observer uses mVoteId to pick updates and mHolder to redraw them.
     */
    private IFlowInteractWindowHolder mHolder;
    private String mVoteId;

    /**
     * Only onChange acts; create and finish events leave this bar unchanged.
     */
    private IGroupStatisticsObserver mObserver = new IGroupStatisticsObserver() {
        @Override
        public void onCreate(String convId, VoteInfo vote) {
        }

        @Override
        public void onChange(String convId, final VoteInfo vote) {
            RxUtils.startActionOnMainThread(new Action0() {
                @Override
                public void call() {
                    // Reuses the holder from the last setData call. Only updates of the vote shown
                    // here are drawn, so any other vote, or one before any setData, is ignored.
                    if (vote != null && mVoteId != null && mVoteId.equals(vote.getId())) {
                        setData(vote, mHolder);
                    }
                }
            });
        }

        @Override
        public void onFinish(String convId, VoteInfo vote) {
        }
    };

    public FlowInteractPKProgressBar(Context context) {
        this(context, null);
    }

    public FlowInteractPKProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowInteractPKProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached and removed on detach.
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout, since setData uses the views without null
        // checks.
        mTvTitleLeft = (TextView) findViewById(R.id.tv_pk_left);
        mTvTitleRight = (TextView) findViewById(R.id.tv_pk_right);
        mBgProgressBar = (CommonBgProgressBar) findViewById(R.id.bg_progress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GroupStatisticsManager.getInstance().removeObserver(mObserver);
    }

    public void setData(final VoteInfo voteInfo, final IFlowInteractWindowHolder holder) {
        if (voteInfo == null) {
            return;
        }
        // Only GROUP_PK votes are drawn here; any other scope subtype leaves the view as it was.
        if (voteInfo.getScopeTypeSub().intValue() != ScopeTypeSub.GROUP_PK.getType()) {
            // 类型不对
            return;
        }

        mHolder = holder;
        mVoteId = voteInfo.getId();
        List<VoteItem> voteItemList = voteInfo.getItems();
        // Assumes at least two items, with item 1 on the left and item 2 on the right; their
        // counts are looked up by item id in the result map.
        VoteItem item1 = voteItemList.get(0);
        VoteItem item2 = voteItemList.get(1);
        VoteResult result = voteInfo.getResult();
        Map<Long, Long> itemsRes = result.getItemsRes();
        Long vote1 = itemsRes.get(item1.getItemId());
        Long vote2 = itemsRes.get(item2.getItemId());
        // Both titles are made visible first, because an earlier call may have hidden one of them.
        mTvTitleLeft.setVisibility(VISIBLE);
        mTvTitleRight.setVisibility(VISIBLE);
        float progress ;
        // When there are no votes at all, the bar is split evenly and the left title gets weight
        // 1, which also keeps the division below from dividing by zero.
        if (vote1 == vote2 || vote1 + vote2 == 0) {
            progress = 0.5f;
            mBgProgressBar.setProgressLevel(progress);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mTvTitleLeft.getLayoutParams();
            lp.horizontalWeight = 1;
            mTvTitleLeft.setLayoutParams(lp);
        } else {
            // The left side's share of the votes, e.g. 3 left and 1 right gives 3 / 4 = 0.75.
            progress = vote1 / (vote1 + vote2 + 0f);
            // A side with no votes hides its title, so an empty segment shows no text.
            if (progress == 0f) {
                mTvTitleLeft.setVisibility(INVISIBLE);
            } else if (progress == 1f) {
                mTvTitleRight.setVisibility(INVISIBLE);
            }

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mTvTitleLeft.getLayoutParams();
            // The left title's weight is its share over the right share, so 0.75 gives 0.75 / 0.25
            // = 3 and the title widths follow the vote split.
            lp.horizontalWeight = progress / (1 - progress);
            mTvTitleLeft.setLayoutParams(lp);
            // The clamp comes after the weight is set, so the titles keep the true ratio while the
            // bar always shows a sliver of each side; e.g. 0.01 is drawn as 0.02.
            if (progress < 0.02) {
                progress = 0.02f;
            } else if (progress > 0.98) {
                progress = 0.98f;
            }
            mBgProgressBar.setProgressLevel(progress);
        }
        // Percentages are taken against the vote's join count, not against the sum of the two
        // items' votes.
        mTvTitleLeft.setText(getResources().getString(R.string.ndvote_group_interactive_bar_pk_title, GroupUtil.getVotePercent(vote1, Long.valueOf(voteInfo.getJoinNum())), item1.getItemText()));
        mTvTitleRight.setText(getResources().getString(R.string.ndvote_group_interactive_bar_pk_title, GroupUtil.getVotePercent(vote2, Long.valueOf(voteInfo.getJoinNum())), item2.getItemText()));

        // The listener uses the holder passed to this call, and the observer replays that same
        // holder from mHolder.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder != null) {
                    holder.updateFlowInteract(ShowType.show_flow_interact_with_no_expand);
                }
            }
        });

    }
}
