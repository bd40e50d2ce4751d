package com.nd.sdp.android.rnnews.newssdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索返回的一页列表数据: the hits of a news search page and the total count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResultDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<SearchResultItem> items;

    @JsonProperty("count")
    private int count;

    public List<SearchResultItem> getItems() {
        return items;
    }

    public void setItems(List<SearchResultItem> items) {
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
