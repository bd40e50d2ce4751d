package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An item in a user's backpack: so many of one item type, owned by uid, possibly expiring.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Item implements ItemTypeIdentifiable, Serializable {

    @JsonProperty("item_id")
    private int itemId;

    @JsonProperty("item_type_id")
    private int itemTypeId;

    @JsonProperty("uid")
    private long uid;

    @JsonProperty("amount")
    private int amount;

    @JsonProperty("expire_time")
    private long expireTime;

    /** An electronic ticket's code (shown and verified). */
    @JsonProperty("code")
    private String code;

    @JsonProperty("begin_time")
    private long beginTime;

    /** 1 when the item expires at expire_time. */
    @JsonProperty("expire_enable")
    private int expireEnable;

    /** How the item came (the log type of its last change) and when. */
    @JsonProperty("log_type")
    private String logType;

    @JsonProperty("log_time")
    private long logTime;

    public String getCode() {
        return code;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public int getExpireEnable() {
        return expireEnable;
    }

    public String getLogType() {
        return logType;
    }

    public long getLogTime() {
        return logTime;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public int getItemTypeId() {
        return itemTypeId;
    }

    public void setItemTypeId(int itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
