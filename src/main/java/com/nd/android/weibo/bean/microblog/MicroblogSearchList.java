package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import java.util.List;

/**
 * A page of microblogs found by a search.
 */
public class MicroblogSearchList extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<MicroblogInfo> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MicroblogInfo> getItems() {
        return items;
    }

    public void setItems(List<MicroblogInfo> items) {
        this.items = items;
    }

}
