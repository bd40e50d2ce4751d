package com.nd.android.forum.bean.post;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * A page of posts, newest first, and when asked for the total count.
 */
public class ForumPostList extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<ForumPostInfo> mItems;

    @JsonProperty("count")
    private int mCount;

    public List<ForumPostInfo> getItems() {
        return mItems;
    }

    public int getCount() {
        return mCount;
    }
}
