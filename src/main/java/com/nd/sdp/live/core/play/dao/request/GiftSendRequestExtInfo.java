/*
 * Carries the price details that a gift-send request nests under ext_info. Jackson maps each field
 * to its snake_case key and ignores unknown keys when reading. The amounts are longs that stay 0
 * until set, and worth_type starts with a fixed value.
 */
package com.nd.sdp.live.core.play.dao.request;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 礼物赠送 请求实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class GiftSendRequestExtInfo implements Serializable {
    @JsonProperty("price")
    private long price;
    @JsonProperty("vip_price")
    private long vip_price;
    @JsonProperty("worth_type")
    private String worth_type = "CHANNEL_EMONEY";
    @JsonProperty("worth_amount")
    private long worth_amount;
    @JsonProperty("signature")
    private String signature;

    /**
     * Jackson needs this no-argument constructor to build the object when reading.
     */
    public GiftSendRequestExtInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getVip_price() {
        return vip_price;
    }

    public void setVip_price(long vip_price) {
        this.vip_price = vip_price;
    }

    public String getWorth_type() {
        return worth_type;
    }

    public void setWorth_type(String worth_type) {
        this.worth_type = worth_type;
    }

    public long getWorth_amount() {
        return worth_amount;
    }

    public void setWorth_amount(long worth_amount) {
        this.worth_amount = worth_amount;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
