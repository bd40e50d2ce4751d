package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's orders and how many there are in all.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderSummaryList implements Serializable {

    @JsonProperty("count")
    private long count;

    @JsonProperty("items")
    private List<OrderDetail> items;

    public long getCount() {
        return count;
    }

    public List<OrderDetail> getItems() {
        return items;
    }
}
