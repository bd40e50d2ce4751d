package com.nd.android.forum.bean.post;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * The posts found by a key search.
 */
public class ForumPostItemList extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<ForumPostInfo> mItems;

    @JsonProperty("count")
    private int mCount;

    public List<ForumPostInfo> getItems() {
        return mItems;
    }
}
