package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A created charge order and the channel it is paid with. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WalletChargeOrderResultInfo implements Serializable {

    @JsonProperty("order_id")
    private String order_id;

    @JsonProperty("payment_channel")
    private String payment_channel;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }
}
