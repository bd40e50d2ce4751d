/*
 * Plays the same role as the PK and sign-up adapters for the vote type. It holds a VoteInfo and a
 * conversation id, derives the flow-interaction id and creation timestamp from the vote at call
 * time, and builds a label prefixed with the vote type name. Calling setVote swaps the vote that
 * every later getter reads.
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

public class FlowInteractGroupVote implements IFlowInteract, IFlowInteractGroup {

    private VoteInfo mVote;
    private String mConvId;

    public FlowInteractGroupVote(VoteInfo vote, String convId) {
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
        // The id is recomputed from mVote on each call rather than cached, so it follows setVote.
        return FlowInteractUtil.createFlowInteractId(mVote);
    }

    @NotNull
    @Override
    public Observable<CharSequence> getLabelTitile(int flowInteractCount) {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        String tag = context.getString(R.string.ndvote_group_type_vote);
        // The vote type name is placed into the shared title format, and the resulting prefix is
        // what gets colored below.
        tag = context.getString(R.string.ndvote_group_supplier_title, tag);
        String content;
        // With one interaction the label ends in the vote title; with any other count, for example
        // 4, it ends in the formatted count text.
        if(flowInteractCount == 1){
            content = tag + mVote.getTitle();
        }else{
            content = tag + context.getString(R.string.ndvote_group_flowinteract_count, flowInteractCount);
        }
        SpannableString result = new SpannableString(content);
        // Characters 0 to tag.length() take color14, and the rest keep the default color.
        result.setSpan(new ForegroundColorSpan(GroupUtil.getColor(context, R.color.color14)), 0, tag.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return Observable.create(subscriber -> subscriber.onNext(result));
    }

    @Override
    public long getTime() {
        // Returns the creation time in epoch milliseconds.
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
