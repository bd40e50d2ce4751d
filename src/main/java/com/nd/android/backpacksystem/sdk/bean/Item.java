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
