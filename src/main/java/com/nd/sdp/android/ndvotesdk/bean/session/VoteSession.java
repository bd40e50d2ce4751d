/*
 * Holds the uid, session string and path that Jackson reads from the JSON keys uid, session and
 * path into three fields, each with a plain getter and setter. The no-argument constructor lets
 * Jackson create an empty instance before it fills the fields.
 */
package com.nd.sdp.android.ndvotesdk.bean.session;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.ndvotesdk.bean.BaseBean;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 投票服务的Session
 */
public class VoteSession extends BaseBean {
    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty("uid")
    private long mUid;

    @JsonProperty("session")
    private String mSession;

    @JsonProperty("path")
    private String mPath;

    /**
     * Jackson builds instances through this no-argument constructor and then sets the fields.
     */
    public VoteSession() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long mUid) {
        this.mUid = mUid;
    }

    public String getSession() {
        return mSession;
    }

    public void setSession(String mSession) {
        this.mSession = mSession;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

}
