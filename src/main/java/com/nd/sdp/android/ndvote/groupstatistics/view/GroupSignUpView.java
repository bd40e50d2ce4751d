/*
 * Shows one group sign-up, modelled as a vote, as a card with header, coloured type-prefixed
 * title, join count, an action button and a joined marker. setData picks the button state from the
 * vote status, the creator check and the voted flag. Signing up is sent to the OnVoteListener as a
 * vote for the first item. The listener is read only when a click happens, so it can be set before
 * or after setData.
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
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.VoteStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群报名详情界面
 */
public class GroupSignUpView extends FrameLayout implements IGroupDetailView {

    private Context              mContext;
    private TextView             mTitle;
    private TextView             mJoinNumber;
    private HeaderView           mHeaderView;
    private TextView             mButtonVote;
    private TextView             mJoinStatus;
    private View                 mRoot;
    private OnVoteListener       mVoteListener;


    public GroupSignUpView(@NonNull Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Inflates and binds the child views before any setData call; the one-argument constructor
     * delegates here.
     */
    public GroupSignUpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_group_view_sign_up_detail, this);

        mRoot = findViewById(R.id.layout_root);
        mHeaderView = (HeaderView) findViewById(R.id.header_view);
        mTitle = (TextView) findViewById(R.id.vote_title);
        mJoinNumber = (TextView) findViewById(R.id.join_number);
        mButtonVote = (TextView) findViewById(R.id.button_vote);
        mJoinStatus = (TextView) findViewById(R.id.join_status);
    }

    @Override
    public void setData(VoteInfo vote, boolean showJoinButton) {
        if (vote == null) {
            return;
        }
        mRoot.setOnClickListener(view -> {
            if(mVoteListener != null) {
                mVoteListener.onItemClick(vote);
            }
        });
        mHeaderView.setData(vote);
        // Builds the same coloured prefix as the PK card: only the first prefix.length()
        // characters get color14, and the title after them does not.
        String prefix = mContext.getString(R.string.ndvote_group_type_label, GroupUtil.getScopeTypeSubName(mContext, vote.getScopeTypeSub()));
        String scopeTypeSubLabel = prefix + vote.getTitle();
        SpannableString ss = new SpannableString(scopeTypeSubLabel);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(GroupUtil.getColor(mContext, R.color.color14));
        ss.setSpan(colorSpan, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitle.setText(ss);
        // Concatenating with "" turns the count into a String before it is shown.
        mJoinNumber.setText("" + vote.getJoinNum());
        int status = vote.getStatus();
        // 已结束
        if(status == VoteStatus.FINISH.getStatus()) {
            // 自己创建的显示创建按钮
            if(vote.getUid() == GlobalHelper.getUid()) {
                mButtonVote.setVisibility(VISIBLE);
                mButtonVote.setText(R.string.ndvote_group_button_revote_label);
                mButtonVote.setOnClickListener(view -> {
                    if(mVoteListener != null) {
                        if(!showJoinButton) {
                            Map<String, String> params = new HashMap<>();
                            params.put("type", mContext.getString(R.string.ndvote_statistics_type_signup));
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
            if(vote.getResult() != null && vote.getResult().isVoted()) {
                // 已投票
                mButtonVote.setVisibility(GONE);
            } else {
                // 未投票
                if(vote.getUid() == GlobalHelper.getUid() &&  vote.getCreatorJoin() == CreatorJoin.NO.getValue()) {
                    // 自己创建的，并且创建者选择了不参与投票
                    mButtonVote.setVisibility(GONE);
                } else {
                    if(showJoinButton) {
                        mButtonVote.setVisibility(VISIBLE);
                        mButtonVote.setText(vote.getButtonLabel());
                        mButtonVote.setOnClickListener(view -> onVoteClick(vote));
                    } else {
                        mButtonVote.setVisibility(GONE);
                    }
                }
            }
        }
        // The joined marker depends only on the voted flag, not on the status, so a finished
        // sign-up still shows it for users who joined.
        VoteResult result = vote.getResult();
        if(result != null && result.isVoted()) {
            mJoinStatus.setVisibility(VISIBLE);
        } else {
            mJoinStatus.setVisibility(GONE);
        }
    }

    /**
     * Signing up is sent as a vote for the first item only. For example, items [A, B] produce the
     * list [A's itemId]. Nothing happens without a listener or when the item list is null or
     * empty.
     */
    private void onVoteClick(VoteInfo vote) {
        if(mVoteListener == null || vote.getItems() == null || vote.getItems().size() == 0) {
            return;
        }
        List<Long> selectedItem = new ArrayList<>(1);
        selectedItem.add(vote.getItems().get(0).getItemId());
        mVoteListener.onVote(vote, selectedItem);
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
