package com.nd.module_im.search_v2.pojo;

import android.content.Context;
import android.text.TextUtils;


import com.nd.module_im.search_v2.utils.MatchTypes;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;

/** A public account found by the IM search: its uri, name, conversation and account type. */
public class OfficialAccountResult extends SearchResult {

    private final String mUri;
    private final String mName;
    private final String mConvId;
    private final String mType;

    private OfficialAccountResult(String uri, String name, String convId, String type, MatchTypes matchTypes) {
        super(matchTypes);
        mUri = uri;
        mName = name;
        mConvId = convId;
        mType = type;
    }

    public static OfficialAccountResult newInstance(String uri, String name, String convId, String type,
                                                    MatchTypes matchTypes) {
        return new OfficialAccountResult(uri, name, convId, type, matchTypes);
    }

    public String getUri() {
        return mUri;
    }

    @Override
    public String getKey() {
        return getUri();
    }

    public String getName() {
        return mName;
    }

    public String getConvId() {
        return mConvId;
    }


    @Override
    protected Object getAvatarEntity() {
        return MessageEntity.PUBLIC_NUMBER;
    }

    @Override
    public Observable<CharSequence> getMainTitleObservable(Context context) {
        return Observable.just((CharSequence) (TextUtils.isEmpty(mName) ? getKey() : mName));
    }
}
