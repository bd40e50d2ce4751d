package com.nd.android.forum.bean.section;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * A page of sections and, when asked for, the total count.
 */
public class ForumSectionList extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<ForumSectionInfo> mItems;

    @JsonProperty("count")
    private int mCount;

    public List<ForumSectionInfo> getItems() {
        return mItems;
    }

    public int getCount() {
        return mCount;
    }
}
