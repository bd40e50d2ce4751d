package com.nd.android.forum.bean.post;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;
import com.nd.android.forum.bean.section.ForumSectionInfo;

/**
 * A post of a section: author, title, text, reply count and the section it belongs to.
 */
public class ForumPostInfo extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String mId;

    @JsonProperty("forum_id")
    private String mForumId;

    @JsonProperty("uid")
    private long mUid;

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("article")
    private String mContent;

    @JsonProperty("thread_count")
    private int mThreadCount;

    @JsonProperty("created_at")
    private String mCreatedAt;

    @JsonProperty("section")
    private ForumSectionInfo mForumSection;

    public String getId() {
        return mId;
    }

    public String getForumId() {
        return mForumId;
    }

    public long getUid() {
        return mUid;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public int getThreadCount() {
        return mThreadCount;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public ForumSectionInfo getForumSection() {
        return mForumSection;
    }
}
