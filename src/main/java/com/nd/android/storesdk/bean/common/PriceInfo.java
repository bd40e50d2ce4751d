package com.nd.android.storesdk.bean.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A price of a sku in one currency (pay channel): the price, the vip price and the seckill price.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceInfo implements Serializable {

    @JsonProperty("currency")
    private String currency;

    @JsonProperty("price")
    private double newPrice;

    @JsonProperty("vip_price")
    private double vipPrice;

    @JsonProperty("seckill_price")
    private double seckillPrice;

    public String getCurrency() {
        return currency;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public double getSeckillPrice() {
        return seckillPrice;
    }
}
