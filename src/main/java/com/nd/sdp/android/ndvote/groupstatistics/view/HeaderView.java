/*
 * Fills the header of a group vote: the creator's circular avatar and nickname, a status label
 * with its own colour, the start time, and for finished votes the end time. A running vote shows
 * the running label. A finished vote shows the finished label, unless it is a sign-up vote whose
 * join count is below its effective number. Other status values leave the label unchanged, and a
 * null vote leaves every field unchanged.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.config.enums.VoteStatus;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.StringUtils;

/**
 * 群投票的投票人、开始时间、结束时间、状态
 */
public class HeaderView extends FrameLayout {
    private Context mContext;
    private ImageView mUserAvatar;
    private TextView mUserName;
    private TextView mStartTime;
    private TextView mFinishTime;
    private TextView mStatus;

    public HeaderView(@NonNull Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_group_view_header, this);
        mUserAvatar = (ImageView) findViewById(R.id.user_avatar);
        mUserName = (TextView) findViewById(R.id.user_name);
        mStartTime = (TextView) findViewById(R.id.start_time);
        mFinishTime = (TextView) findViewById(R.id.finish_time);
        mStatus = (TextView) findViewById(R.id.status);
    }

    public void setData(VoteInfo vote) {
        if (vote != null) {
            // 头像
            Long userId = vote.getUid();
            // Shows a default circle drawable until the user's avatar loads, then crops the avatar
            // to a circle.
            NDAvatarLoader.with(mContext)
                    .uid(userId)
                    .placeHolder(CommonSkinUtils.getDrawable(R.drawable.contentservice_ic_circle_default))
                    .transform(new CircleTransformation())
                    .into(mUserAvatar);
            // NICKNAME
            GroupUtil.displayUserNickNameRX(vote.getScopeId(), String.valueOf(userId), mUserName);
            // vote status
            int voteStatus = vote.getStatus();
            if (voteStatus == VoteStatus.START.getStatus()) {
                // 进行中
                mStatus.setText(R.string.ndvote_group_vote_status_start);
                mStatus.setTextColor(GroupUtil.getColor(mContext, R.color.color14));
            } else if (voteStatus == VoteStatus.FINISH.getStatus()) {
                // 已结束
                mStatus.setText(R.string.ndvote_group_vote_status_finish);
                mStatus.setTextColor(GroupUtil.getColor(mContext, R.color.color4));
                // 当报名投票有效人数未达到时，显示报名投票未生效状态
                if (vote.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                    // A finished sign-up vote with, for example, 3 joiners and an effective number
                    // of 5 gets the invalid label and colour. With 5 or more joiners it keeps the
                    // finished label.
                    int joinNum = vote.getJoinNum();
                    int effectiveNum = vote.getEffectiveNumber();
                    if (joinNum < effectiveNum) {
                        mStatus.setText(R.string.ndvote_group_vote_status_invalid);
                        mStatus.setTextColor(GroupUtil.getColor(mContext, R.color.color16));
                    }
                }
            }

            // vote_start time
            String createTime = GroupUtil.getVoteTime(vote.getCreateTime());
            // An empty formatted time leaves the start-time text as it was.
            if (!StringUtils.isEmpty(createTime)) {
                mStartTime.setText(mContext.getString(R.string.ndvote_group_vote_start_time, createTime));
            }
            // vote_finish time
            if (voteStatus == VoteStatus.FINISH.getStatus()) {
                // The deadline is shown as the finish time only for finished votes. If it formats
                // to empty, the visibility and text are left as they were.
                String finishTime = GroupUtil.getVoteTime(vote.getDeadLine());
                if (!StringUtils.isEmpty(finishTime)) {
                    mFinishTime.setText(mContext.getString(R.string.ndvote_group_vote_finish_time, finishTime));
                    mFinishTime.setVisibility(VISIBLE);
                }
            } else {
                mFinishTime.setVisibility(GONE);
            }
        }
    }
}
