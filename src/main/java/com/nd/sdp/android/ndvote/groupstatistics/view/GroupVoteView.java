/*
 * Renders one group vote as a card: a header, a title with a coloured type prefix, the join count,
 * and then either the option pickers or the results, plus one action button. setData stores the
 * vote and the join-button flag that showOptions and getSelectedItemId read later. It picks the
 * body and the button from the vote's status, its creator and whether the user has already voted.
 * Root clicks, re-create clicks and vote submissions go to the listener given to
 * setOnVoteListener. On submit, the selected item ids are gathered from whichever option view
 * matches the vote's item type.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.VoteStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mVoteInfo and mShowJoinBtn are written only by setData and read later by the click handlers,
 * showOptions and getSelectedItemId.
 */
public class GroupVoteView extends FrameLayout implements IGroupDetailView {
    private Context mContext;
    private VoteOptionResultView mOptionResultView;
    private VoteOptionImageView mOptionImageView;
    private VoteOptionView mOptionView;
    private TextView mButtonVote;
    private TextView mJoinNumber;
    private TextView mTitle;
    private HeaderView mHeaderView;
    private View mRoot;
    private VoteInfo mVoteInfo;
    private OnVoteListener mVoteListener;
    private boolean mShowJoinBtn;

    public GroupVoteView(@NonNull Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public GroupVoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initView();
    }

    /**
     * The cast fields depend on the inflated layout having these ids with these view types. A
     * mismatch fails at construction time.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_group_view_vote_detail, this);
        mRoot = findViewById(R.id.layout_root);
        mHeaderView = (HeaderView) findViewById(R.id.header_view);
        mTitle = (TextView) findViewById(R.id.vote_title);
        mJoinNumber = (TextView) findViewById(R.id.join_number);
        mButtonVote = (TextView) findViewById(R.id.button_vote);
        mOptionView = (VoteOptionView) findViewById(R.id.options_view);
        mOptionImageView = (VoteOptionImageView) findViewById(R.id.options_image_view);
        mOptionResultView = (VoteOptionResultView) findViewById(R.id.option_result);
    }

    @Override
    public void setData(final VoteInfo vote, boolean showJoinButton) {
        // The vote is stored before the null check, so a null vote clears it: later submissions
        // then send an empty id list, while the views keep their previous content.
        mVoteInfo = vote;
        if (vote != null) {
            mShowJoinBtn = showJoinButton;
            // The whole card reports a tap on the captured vote. Taps that a child view handles,
            // such as the button, do not reach it.
            mRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mVoteListener != null) {
                        mVoteListener.onItemClick(vote);
                    }
                }
            });
            mHeaderView.setData(vote);
            // title
            String typeLabel = mContext.getString(R.string.ndvote_group_type_label,
                    GroupUtil.getScopeTypeSubName(mContext, vote.getScopeTypeSub()));
            // The type label is prefixed to the title and coloured alone. For example, with a
            // 4-character label the span covers indexes 0 to 4, and the title that follows keeps
            // the default colour.
            String titleResultString = typeLabel + vote.getTitle();
            SpannableString spString = new SpannableString(titleResultString);
            ForegroundColorSpan typeSpan = new ForegroundColorSpan(GroupUtil.getColor(mContext, R.color.color14));
            spString.setSpan(typeSpan, 0, typeLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitle.setText(spString);
            // join number
            mJoinNumber.setText("" + vote.getJoinNum());
            int status = vote.getStatus();
            // A finished vote always shows results. Only its creator gets a button, which offers
            // to create the vote again.
            if (status == VoteStatus.FINISH.getStatus()) {
                showResult(vote);
                // 投票结束
                if (vote.getUid() == GlobalHelper.getUid()) {
                    // 我创建的已经结束的投票，可以再次创建
                    mButtonVote.setVisibility(VISIBLE);
                    mButtonVote.setText(R.string.ndvote_group_button_revote_label);
                    mButtonVote.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mVoteListener != null) {
                                // showJoinButton is the captured setData argument. The statistics
                                // event is recorded only when the join button is hidden, and it is
                                // sent before the listener is called.
                                if (!showJoinButton){
                                    final String type = mContext.getString(R.string.ndvote_statistics_type_vote);
                                    Map<String,String> map = new HashMap<>();
                                    map.put("type",type);
                                    StatisticsUtils.aspectStatisticsEvent(mContext,"IM_moblieGroupstatistics_statistics_restart_click",map);
                                }
                                mVoteListener.onReCreate(vote);
                            }
                        }
                    });
                } else {
                    // 别人创建的投票已经结束，不可再投
                    mButtonVote.setVisibility(GONE);
                }
            } else {
                // 开始投票
                if (vote.getUid() == GlobalHelper.getUid() && vote.getCreatorJoin() == CreatorJoin.NO.getValue()) {
                    // 创建者不参与投票
                    mButtonVote.setVisibility(INVISIBLE);
                    showResult(vote);
                } else if (vote.getResult() != null && vote.getResult().isVoted()) {
                    // 已投票, 不可再投票
                    mButtonVote.setVisibility(INVISIBLE);
                    showResult(vote);
                } else {
                    // 未投票区
                    showOptions(vote);
                    // In the open, not-yet-voted case the options are shown either way, and the
                    // flag only decides whether a submit button appears. Elsewhere INVISIBLE keeps
                    // the button's space in the layout, while GONE removes it.
                    if (showJoinButton) {
                        mButtonVote.setVisibility(VISIBLE);
                        mButtonVote.setText(R.string.ndvote_group_button_label_vote);
                        mButtonVote.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mVoteListener != null) {
                                    // The selection is read at click time, not when the options
                                    // were bound.
                                    mVoteListener.onVote(vote, getSelectedItemId());
                                }
                            }
                        });
                    } else {
                        // 不显示投票按钮
                        mButtonVote.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * Both option pickers are hidden so that only the result view shows. Result rows are made
     * clickable only when the card is not already inside GroupDetailActivity. Elsewhere a tap
     * opens that activity for the tapped vote id.
     */
    private void showResult(VoteInfo vote) {
        mOptionView.setVisibility(GONE);
        mOptionImageView.setVisibility(GONE);
        mOptionResultView.setVisibility(VISIBLE);
        if (getContext() instanceof GroupDetailActivity) {
            // 群投票详情
            mOptionResultView.setData(false, vote, null);
        } else {
            // 群投票发现
            mOptionResultView.setData(false, vote, new OnResultItemClickListener() {
                @Override
                public void onItemClick(String voteId, long result) {
                    GroupDetailActivity.startActivity(mContext, null, voteId, 0L);
                }
            });
        }
    }

    /**
     * Item type 0 selects the text option view. Any other value selects the image view.
     * mShowJoinBtn must already be set, which setData does before calling this.
     */
    private void showOptions(VoteInfo vote) {
        if (vote.getItemType() == 0) {
            // 文字投票
            mOptionView.setVisibility(VISIBLE);
            mOptionImageView.setVisibility(GONE);
            mOptionView.setData(vote, mShowJoinBtn);
        } else {
            // 图片投票
            mOptionImageView.setVisibility(VISIBLE);
            mOptionView.setVisibility(GONE);
            // Image items span the screen width minus the spacing on both sides. For example, 1080
            // px minus 2 × 32 px gives 1016 px.
            int itemWidth = mContext.getResources().getDisplayMetrics().widthPixels
                    - mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_gs_vote_image_space) * 2 ;
            mOptionImageView.setData(vote, mShowJoinBtn, itemWidth);
        }
        mOptionResultView.setVisibility(GONE);
    }

    @Override
    public void setOnVoteListener(OnVoteListener listener) {
        mVoteListener = listener;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Returns an immutable empty list when there is no vote or no selection. Otherwise it returns
     * a new list of the selected item ids in the order the option view gives them. The view is
     * chosen by the same item-type rule as showOptions.
     */
    @NonNull
    private List<Long> getSelectedItemId() {
        List<Long> voteIds;
        if (mVoteInfo == null) {
            voteIds = Collections.emptyList();
        } else {
            List<VoteItem> voteItems = null;
            if (mVoteInfo.getItemType() == 0 && mOptionView != null) {
                voteItems = mOptionView.getSelectedList();
            } else if (mOptionImageView != null) {
                voteItems = mOptionImageView.getSelectedList();
            }
            if (voteItems == null || voteItems.size() == 0) {
                voteIds = Collections.emptyList();
            } else {
                voteIds = new ArrayList<>();
                for (VoteItem voteItem : voteItems) {
                    voteIds.add(voteItem.getItemId());
                }
            }
        }
        return voteIds;
    }
}
