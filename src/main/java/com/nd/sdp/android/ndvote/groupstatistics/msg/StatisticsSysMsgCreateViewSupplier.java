/*
 * Builds the chat text for a system message announcing that someone published a group sign-up, PK
 * or vote. initParam must run first, because it stores the context and the message JSON that
 * getContentObservable reads for the creator uid, group id and sub-type. The publisher's name is
 * either a localized "you" string or a group nickname looked up asynchronously. That name is then
 * joined with a suffix chosen by sub-type. getContentStringObservable drops the boolean flag and
 * keeps only the text.
 */
package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;

/**
 * @des 群统计发起人消息实体类
 */

public class StatisticsSysMsgCreateViewSupplier implements ISysMsgViewSupplierExt {

    private Context mContext;
    private JSONObject mJSONObject;

    public StatisticsSysMsgCreateViewSupplier() {

    }

    @Override
    public void initParam(Context pContext, SystemMessageImpl pSystemMessage) {
        mContext = pContext;
        mJSONObject = pSystemMessage.getJSONObject();
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        long creator = mJSONObject.optLong("uid");
        final String groupId = mJSONObject.optString("scope_id");
        final int type = mJSONObject.optInt("scope_type_sub");
        // When the current user is the creator, the name is resolved at once and the flag is
        // always true. Otherwise both the flag and the name come from the nickname lookup.
        if (creator == GlobalHelper.getUid()) {
            CharSequence name = mContext.getResources().getString(R.string.ndvote_group_msg_you);
            return Observable.just(Pair.create(true, appendNameToStatistics(type, name)));
        } else {
            return DefaultGroupMemberNickHelper.getGroupMemberNameValueObs(groupId, String.valueOf(creator))
                    .map(nameValue -> Pair.create(nameValue.first, appendNameToStatistics(type, nameValue.second)));

        }
    }

    private String appendNameToStatistics(int type, CharSequence name) {
        if (type == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
            return name + mContext.getResources().getString(R.string.ndvote_group_msg_publish_signup);
        } else if (type == ScopeTypeSub.GROUP_PK.getType()) {
            return name + mContext.getResources().getString(R.string.ndvote_group_msg_publish_pk);
        } else if (type == ScopeTypeSub.GROUP_VOTE.getType()) {
            return name + mContext.getResources().getString(R.string.ndvote_group_msg_publish_vote);
        }
        // A sub-type matching none of the three yields an empty string, so the publisher's name is
        // dropped as well.
        return "";
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {
        return getContentObservable().map(booleanCharSequencePair -> booleanCharSequencePair.second);
    }
}
