package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import java.io.Serializable;
import java.util.List;

/**
 * The orders the store made of a submitted order (one per shop), the total to pay and the goods it refused.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderPostResult implements Serializable {

    @JsonProperty("orders")
    private List<OrderDetail> orders;

    @JsonProperty("fails")
    private List<OrderPostFailBean> fails;

    public List<OrderDetail> getOrders() {
        return orders;
    }

    public List<OrderPostFailBean> getFails() {
        return fails;
    }
}
