package com.nd.module_im.search_v2.pojo;

import android.content.Context;
import android.text.TextUtils;


import com.nd.module_im.search_v2.utils.MatchTypes;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;

/** A group found by the IM search: its gid, conversation and name. */
public class GroupResult extends SearchResult {

    private final String mGid;
    private final String mConvId;
    private final String mName;

    private GroupResult(String gid, String convId, String name, MatchTypes matchTypes) {
        super(matchTypes);
        mGid = gid;
        mConvId = convId;
        mName = name;
    }

    public static GroupResult newInstance(String gid, String convId, String name, MatchTypes matchTypes) {
        return new GroupResult(gid, convId, name, matchTypes);
    }

    public String getGid() {
        return mGid;
    }

    @Override
    public String getKey() {
        return getGid();
    }

    public String getConvId() {
        return mConvId;
    }

    public String getName() {
        return mName;
    }

    @Override
    protected Object getAvatarEntity() {
        return EntityGroupType.GROUP;
    }

    @Override
    public Observable<CharSequence> getMainTitleObservable(Context context) {
        return Observable.just((CharSequence) (TextUtils.isEmpty(mName) ? getKey() : mName));
    }
}
