package com.nd.android.forum.bean.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * An upload session for the forum's images on the content service.
 */
public class ForumImageSession extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("session")
    private String mSession;

    @JsonProperty("path")
    private String mPath;

    public String getSession() {
        return mSession;
    }

    public String getPath() {
        return mPath;
    }
}
