package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * An order: id, status (0 unpaid, 1 paid), the amounts, the currency it is paid in, the receiver and the goods' names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetail implements Serializable {

    @JsonProperty("order_id")
    private String orderId;

    @JsonProperty("status")
    private int status;

    @JsonProperty("total_price")
    private double totalPrice;

    @JsonProperty("currency")
    private String currency;

    @JsonProperty("receiver")
    private String receiver;

    @JsonProperty("goods_name")
    private String goodsName;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
