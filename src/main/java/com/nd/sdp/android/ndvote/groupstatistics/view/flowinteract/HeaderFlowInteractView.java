/*
 * Shows the header of a group flow-interaction vote: the creator's avatar and nickname, the title,
 * an anonymous marker, the participant count and the remaining time. The constructor inflates the
 * layout into this FrameLayout and caches the child views. After that, setData fills them from a
 * VoteInfo and can be called again to refresh them. A null vote leaves whatever was shown before.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.Anonymous;

import java.util.Date;

public class HeaderFlowInteractView extends FrameLayout {

    //头部 用户头像
    private ImageView mUserAvatar;
    //头部 用户名
    private TextView mUserName;
    //标题
    private TextView mVoteTitle;
    //匿名
    private View mLayoutAnonymous;
    //参与人数
    private TextView mJoinNumber;
    //剩余时间
    private TextView mRemainingTime;

    /**
     * This is the context passed at construction, and setData uses it for avatar loading,
     * resources and strings.
     */
    private Context mContext;

    public HeaderFlowInteractView(@NonNull Context context) {
        // Delegates with null attributes, and both constructors pass a default style of 0.
        this(context, null);
    }

    public HeaderFlowInteractView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with this view as parent, so its children attach here and the
        // findViewById lookups below resolve. setData depends on these fields having been set.
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_group_view_header_flowinteract, this);
        mUserAvatar = (ImageView) findViewById(R.id.user_avatar);
        mUserName = (TextView) findViewById(R.id.user_name);
        mVoteTitle = (TextView) findViewById(R.id.vote_title);
        mLayoutAnonymous = findViewById(R.id.layout_anonymous);
        mJoinNumber = (TextView) findViewById(R.id.join_number);
        mRemainingTime = (TextView) findViewById(R.id.remaining_time);
    }

    public void setData(VoteInfo vote) {
        if (vote == null) {
            return;
        }
        mVoteTitle.setText(vote.getTitle());
        Long uid = vote.getUid();
        // The avatar is loaded by the creator's uid, cropped to a circle, with a skin placeholder
        // shown until it arrives.
        NDAvatarLoader.with(mContext)
                .uid(uid)
                .placeHolder(CommonSkinUtils.getDrawable(R.drawable.contentservice_ic_circle_default))
                .transform(new CircleTransformation())
                .into(mUserAvatar);
        // GroupUtil fills the nickname from the vote's scope id and the uid as a string.
        GroupUtil.displayUserNickNameRX(vote.getScopeId(), String.valueOf(uid), mUserName);
        //匿名投票则隐藏"匿名"标签
        int anonymous = vote.getAnonymous();
        // When the anonymous value equals DISABLED, the anonymous layout is shown and the name
        // uses the name_width limit. Any other value hides the layout and uses name_width2, so the
        // name's width always switches together with the marker.
        if(anonymous == Anonymous.DISABLED.getValue()){
            mLayoutAnonymous.setVisibility(VISIBLE);
            mUserName.setMaxWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_gs_interactive_header_name_width));
        }else{
            mLayoutAnonymous.setVisibility(GONE);
            mUserName.setMaxWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_gs_interactive_header_name_width2));
        }
        String joinNumber = "" + vote.getJoinNum();
        String joinNumberLabel = mContext.getString(R.string.ndvote_group_join_number_flow_interact, joinNumber);
        SpannableString ss = new SpannableString(joinNumberLabel);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(GroupUtil.getColor(mContext, R.color.color14));
        // The span assumes the count starts at index 2 of the formatted label, so a join count of
        // 15 colors indices 2 to 4. A resource text with a different prefix length would tint the
        // wrong characters.
        ss.setSpan(colorSpan, 2, 2 + joinNumber.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mJoinNumber.setText(ss);
        // Remaining time is measured from the device clock at this call, so the text stays as
        // computed until setData runs again.
        ss = GroupUtil.getRemainingTime(getContext(), new Date().getTime(), vote.getDeadLine());
        mRemainingTime.setText(ss);
    }
}
