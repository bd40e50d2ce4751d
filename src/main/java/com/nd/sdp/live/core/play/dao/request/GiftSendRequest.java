/*
 * Builds the JSON body for sending a gift. Jackson writes each field under its @JsonProperty key,
 * and the price details go out as a nested ext_info object built from GiftSendRequestExtInfo.
 * Unknown keys are skipped when reading. Channel and platform start with fixed defaults that the
 * setters may replace.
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
public class GiftSendRequest implements Serializable {
    @JsonProperty("channel")
    private String channel = "MALL";
    @JsonProperty("platform")
    private String platform = "ANDROID";
    @JsonProperty("item_id")
    private String item_id;
    @JsonProperty("quantity")
    private long quantity;
    @JsonProperty("double_hit")
    private long double_hit;
    @JsonProperty("ext_info")
    private GiftSendRequestExtInfo ext_info;

    public GiftSendRequest() {
        // Boolean.FALSE unboxes to false, so this branch never runs and construction keeps the
        // field defaults.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getDouble_hit() {
        return double_hit;
    }

    public void setDouble_hit(long double_hit) {
        this.double_hit = double_hit;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public GiftSendRequestExtInfo getExt_info() {
        return ext_info;
    }

    public void setExt_info(GiftSendRequestExtInfo ext_info) {
        this.ext_info = ext_info;
    }
}
