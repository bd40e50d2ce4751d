package com.nd.android.forum.dao.post.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * JSON body for publishing a post in a section; the text goes under "article", as for replies.
 */
public class ForumPostParam extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("forum_id")
    private String mForumId;

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("article")
    private String mContent;

    @JsonProperty("image_list")
    private String mImageList;

    @JsonProperty("addition")
    private String mAddition;

    @JsonProperty("source")
    private String mSource = "Android";

    public String getForumId() {
        return mForumId;
    }

    public void setForumId(String forumId) {
        mForumId = forumId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setImageList(String imageList) {
        mImageList = imageList;
    }

    public void setAddition(String addition) {
        mAddition = addition;
    }
}
