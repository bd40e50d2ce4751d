package com.nd.module_im.search_v2.pojo;

import com.nd.module_im.search_v2.utils.MatchTypes;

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
}
