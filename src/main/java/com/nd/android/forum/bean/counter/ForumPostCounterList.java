package com.nd.android.forum.bean.counter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;
import java.util.Map;

/**
 * The counters (replies, praises, ...) of a list of posts, one map per post.
 */
public class ForumPostCounterList extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<Map<String, Object>> mItems;

    public List<Map<String, Object>> getItems() {
        return mItems;
    }
}
