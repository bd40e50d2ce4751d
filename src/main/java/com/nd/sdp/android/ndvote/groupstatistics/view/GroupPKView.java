/*
 * Shows one group PK vote (a vote with exactly two options) as a card. setData fills the header,
 * the coloured type-prefixed title and the join count. It then either shows PKOptionView for
 * voting or PKOptionResultView for results, and sets the bottom button. The choice depends on the
 * vote status, whether the current user created it, the creator-join setting and whether the user
 * has voted. Clicks go to the OnVoteListener set through setOnVoteListener.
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
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.VoteStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 群PK详情界面
 */
public class GroupPKView extends FrameLayout implements IGroupDetailView {

    private Context              mContext;
    private TextView             mTitle;
    private TextView             mJoinNumber;
    private HeaderView           mHeaderView;
    private PKOptionView         mOptionView;
    private PKOptionResultView   mOptionResultView;
    private TextView             mButtonVote;
    private View                 mRoot;
    /**
     * The lambdas read this field when clicked, but showOptions copies it into the option view
     * during setData. So the listener must be set before setData for option voting to reach it.
     */
    private OnVoteListener       mVoteListener;

    public GroupPKView(@NonNull Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Inflates the layout here, so every child view exists before setData can run; the
     * one-argument constructor delegates here too.
     */
    public GroupPKView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;

        initView();
    }

    /**
     * Inflating with this as the parent attaches the layout's children directly to this
     * FrameLayout. The casts require the layout to give those ids these exact view types.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_group_view_pk_detail, this);

        mRoot = findViewById(R.id.layout_root);
        mHeaderView = (HeaderView) findViewById(R.id.header_view);
        mTitle = (TextView) findViewById(R.id.vote_title);
        mButtonVote = (TextView) findViewById(R.id.button_vote);
        mJoinNumber = (TextView) findViewById(R.id.join_number);
        mOptionView = (PKOptionView) findViewById(R.id.options_view);
        mOptionResultView = (PKOptionResultView) findViewById(R.id.option_result);
    }

    @Override
    public void setData(VoteInfo vote, boolean showJoinButton) {
        if (vote == null) {
            return;
        }
        // A tap anywhere on the card reports the whole vote through onItemClick.
        mRoot.setOnClickListener(view -> {
            if(mVoteListener != null) {
                mVoteListener.onItemClick(vote);
            }
        });
        mHeaderView.setData(vote);
        // The prefix is a formatted label built from the scope sub-type name, with the title added
        // after it. Only characters 0 to prefix.length() get the colour. For example, a
        // 4-character prefix colours chars 0–3 and leaves the title in the default colour.
        String prefix = mContext.getString(R.string.ndvote_group_type_label, GroupUtil.getScopeTypeSubName(mContext, vote.getScopeTypeSub()));
        String scopeTypeSubLabel = prefix + vote.getTitle();
        SpannableString ss = new SpannableString(scopeTypeSubLabel);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(GroupUtil.getColor(mContext, R.color.color14));
        ss.setSpan(colorSpan, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitle.setText(ss);
        // Concatenating with "" turns the count into a String before it is shown.
        mJoinNumber.setText("" + vote.getJoinNum());
        int status = vote.getStatus();
        // Finished votes always show results. The button appears only when the vote's uid matches
        // the current user's uid, and it offers recreation.
        if(VoteStatus.FINISH.getStatus() == status) {
            // 已结束
            showResult(vote);
            // 自己创建的显示创建按钮
            if(vote.getUid() == GlobalHelper.getUid()) {
                mButtonVote.setVisibility(VISIBLE);
                mButtonVote.setOnClickListener(view -> {
                    if(mVoteListener != null) {
                        // The RESTART event with the PK type is logged only when showJoinButton is
                        // false; otherwise recreation fires without statistics.
                        if(!showJoinButton) {
                            Map<String, String> params = new HashMap<>();
                            params.put("type", mContext.getString(R.string.ndvote_statistics_type_pk));
                            StatisticsUtils.aspectStatisticsEvent(mContext, StatisticsUtils.StatisticsEvent.RESTART, params);
                        }
                        mVoteListener.onReCreate(vote);
                    }
                });
            } else {
                mButtonVote.setVisibility(GONE);
            }
        } else {
            // 进行中
            mButtonVote.setVisibility(INVISIBLE);
            // A creator who chose not to take part gets results at once. The return skips the
            // voted check below.
            if(vote.getUid() == GlobalHelper.getUid() &&  vote.getCreatorJoin() == CreatorJoin.NO.getValue()) {
                // 自己创建的，并且创建者选择了不参与投票
                showResult(vote);
                return;
            }
            // A null result counts as not voted, so the options are shown.
            if(vote.getResult() != null && vote.getResult().isVoted()) {
                showResult(vote);
            } else {
                showOptions(vote, showJoinButton);
            }
        }
    }

    private void showOptions(VoteInfo vote, boolean showJoinButton) {
        mOptionView.setVisibility(VISIBLE);
        mOptionResultView.setVisibility(GONE);
        // The option view is made visible first, but it is filled only when the vote has exactly
        // two items.
        if(vote == null || vote.getItems() == null || vote.getItems().size() != 2) {
            return;
        }
        // Voting from the options is wired up only when showJoinButton is true.
        mOptionView.setData(vote, false);
        if(showJoinButton) {
            mOptionView.setOnVoteListener(mVoteListener);
        }
    }

    /**
     * Swaps visibility so only the result view shows, then fills it from the vote.
     */
    private void showResult(VoteInfo vote) {
        mOptionView.setVisibility(GONE);
        mOptionResultView.setVisibility(VISIBLE);
        mOptionResultView.setData(vote, false, null);
    }


    @Override
    public void setOnVoteListener(OnVoteListener listener) {
        mVoteListener = listener;
    }

    @Override
    public View getView() {
        return this;
    }
}
