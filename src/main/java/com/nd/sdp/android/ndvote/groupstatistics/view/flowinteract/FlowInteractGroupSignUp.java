/*
 * Plays the same role as the PK adapter, but its label prefix uses the sign-up type name. It wraps
 * a VoteInfo and a conversation id, derives the flow-interaction id and timestamp from the current
 * vote, and builds a colored label. Replacing the vote through setVote changes the id, label and
 * time returned afterwards.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.FlowInteractUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.smartcan.appfactory.AppFactory;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

/**
 * 群流式互动 投票UI适配器
 */

public class FlowInteractGroupSignUp implements IFlowInteract, IFlowInteractGroup {

    private VoteInfo mVote;
    private String mConvId;

    public FlowInteractGroupSignUp(VoteInfo vote, String convId) {
        mVote = vote;
        mConvId = convId;
    }

    @NotNull
    @Override
    public String getConvId() {
        return mConvId;
    }

    @NotNull
    @Override
    public String getFlowInteractId() {
        return FlowInteractUtil.createFlowInteractId(mVote);
    }

    @NotNull
    @Override
    public Observable<CharSequence> getLabelTitile(int flowInteractCount) {
        // The application context comes from AppFactory on each call, so no view or activity is
        // needed to build the label.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        String tag = context.getString(R.string.ndvote_group_type_sign_up);
        tag = context.getString(R.string.ndvote_group_supplier_title, tag);
        String content;
        // A count of exactly 1 shows the vote's own title after the prefix, while 0, 2 or more
        // show the count string instead.
        if(flowInteractCount == 1){
            content = tag + mVote.getTitle();
        }else{
            content = tag + context.getString(R.string.ndvote_group_flowinteract_count, flowInteractCount);
        }
        SpannableString result = new SpannableString(content);
        // The tint covers only the prefix, from index 0 to tag.length().
        result.setSpan(new ForegroundColorSpan(GroupUtil.getColor(context, R.color.color14)), 0, tag.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each subscriber receives the one prebuilt styled label.
        return Observable.create(subscriber -> subscriber.onNext(result));
    }

    @Override
    public long getTime() {
        // Returns the creation time in milliseconds since the epoch, read from the vote held at
        // the moment of the call.
        return mVote.getCreateTime().getTime();
    }

    @Override
    public VoteInfo getVote() {
        return mVote;
    }

    @Override
    public void setVote(VoteInfo vote) {
        mVote = vote;
    }
}
