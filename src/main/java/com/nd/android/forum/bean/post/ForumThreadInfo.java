package com.nd.android.forum.bean.post;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * A reply ("thread") to a post.
 */
public class ForumThreadInfo extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String mId;

    @JsonProperty("post_id")
    private String mPostId;

    @JsonProperty("uid")
    private long mUid;

    @JsonProperty("article")
    private String mContent;

    @JsonProperty("created_at")
    private String mCreatedAt;

    public String getId() {
        return mId;
    }

    public String getPostId() {
        return mPostId;
    }

    public long getUid() {
        return mUid;
    }

    public String getContent() {
        return mContent;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }
}
