package com.nd.sdp.walletpaycommon.sdk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An amount converted from one currency to another.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentExchangeResultInfo {

    private String price;
    private String from;
    private String target;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
