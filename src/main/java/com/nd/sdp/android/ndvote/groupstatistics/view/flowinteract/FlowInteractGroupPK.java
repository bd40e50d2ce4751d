/*
 * Adapts a PK-type VoteInfo into a flow-interaction entry for one group conversation, acting both
 * as an IFlowInteract for display and as an IFlowInteractGroup for reading and replacing the vote.
 * The id, label and time are all read from mVote on each call, so after setVote later calls
 * reflect the new vote, while the conversation id stays fixed.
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

public class FlowInteractGroupPK implements IFlowInteract, IFlowInteractGroup {
    private VoteInfo mVote;
    private String mConvId;

    public FlowInteractGroupPK(VoteInfo vote, String convId) {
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
        // The id is derived by FlowInteractUtil from whichever vote is current at call time.
        return FlowInteractUtil.createFlowInteractId(mVote);
    }

    @NotNull
    @Override
    public Observable<CharSequence> getLabelTitile(int flowInteractCount) {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        String tag = context.getString(R.string.ndvote_group_type_pk);
        // The PK type name is wrapped by the shared title format to form the colored prefix.
        tag = context.getString(R.string.ndvote_group_supplier_title, tag);
        String content;
        // A count of exactly 1 appends the vote title, while any other count appends the formatted
        // count text, so a count of 3 shows the prefix followed by the count string.
        if(flowInteractCount == 1){
            content = tag + mVote.getTitle();
        }else{
            content = tag + context.getString(R.string.ndvote_group_flowinteract_count, flowInteractCount);
        }
        SpannableString result = new SpannableString(content);
        // Only the prefix, indices 0 to tag.length(), is tinted with color14.
        result.setSpan(new ForegroundColorSpan(GroupUtil.getColor(context, R.color.color14)), 0, tag.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return Observable.create(subscriber -> subscriber.onNext(result));
    }

    @Override
    public long getTime() {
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
