package com.nd.module_im.search_v2.pojo;

import android.content.Context;
import android.text.TextUtils;


import com.nd.module_im.search_v2.utils.MatchTypes;

import rx.Observable;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/** An agent (service account) found by the IM search: its kind, id, conversation and name. */
public class AgentResult extends SearchResult {

    private final MessageEntity mEntity;
    private final String mAid;
    private final String mConvId;
    private final String mName;

    private AgentResult(MessageEntity entity, String aid, String convId, String name, MatchTypes matchTypes) {
        super(matchTypes);
        mEntity = entity;
        mAid = aid;
        mConvId = convId;
        mName = name;
    }

    public static AgentResult newInstance(MessageEntity entity, String aid, String convId, String name,
                                          MatchTypes matchTypes) {
        return new AgentResult(entity, aid, convId, name, matchTypes);
    }

    public String getAid() {
        return mAid;
    }

    @Override
    public String getKey() {
        return getAid();
    }

    public String getConvId() {
        return mConvId;
    }

    public String getName() {
        return mName;
    }

    @Override
    protected Object getAvatarEntity() {
        return mEntity;
    }

    @Override
    public Observable<CharSequence> getMainTitleObservable(Context context) {
        return Observable.just((CharSequence) (TextUtils.isEmpty(mName) ? getKey() : mName));
    }
}
