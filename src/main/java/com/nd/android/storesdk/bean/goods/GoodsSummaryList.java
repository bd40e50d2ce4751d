package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of goods of the store's lists: the total count and the goods.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsSummaryList implements Serializable {

    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    private List<GoodsSummaryInfo> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GoodsSummaryInfo> getItems() {
        return items;
    }

    public void setItems(List<GoodsSummaryInfo> items) {
        this.items = items;
    }
}
