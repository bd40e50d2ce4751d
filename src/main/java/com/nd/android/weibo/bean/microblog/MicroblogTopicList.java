package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import java.util.List;

/**
 * A page of topics.
 */
public class MicroblogTopicList extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<MicroblogTopic> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MicroblogTopic> getItems() {
        return items;
    }

    public void setItems(List<MicroblogTopic> items) {
        this.items = items;
    }

}
