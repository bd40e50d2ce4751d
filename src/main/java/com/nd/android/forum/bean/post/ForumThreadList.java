package com.nd.android.forum.bean.post;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * A page of replies of a post and, when asked for, their total count.
 */
public class ForumThreadList extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<ForumThreadInfo> mItems;

    @JsonProperty("count")
    private int mCount;

    public List<ForumThreadInfo> getItems() {
        return mItems;
    }

    public void setItems(List<ForumThreadInfo> items) {
        mItems = items;
    }

    public int getCount() {
        return mCount;
    }
}
