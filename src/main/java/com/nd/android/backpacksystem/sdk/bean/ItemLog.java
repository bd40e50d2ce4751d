package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An entry of the item log: an item that came to (or went from) a user, of what type, how many,
 * from whom, when.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemLog implements ItemTypeIdentifiable, Serializable {

    @JsonProperty("log_id")
    private int logId;

    @JsonProperty("item_type_id")
    private int itemTypeId;

    @JsonProperty("log_type")
    private String logType;

    @JsonProperty("amount")
    private int amount;

    @JsonProperty("from_uid")
    private long fromUid;

    @JsonProperty("log_time")
    private long logTime;

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    @Override
    public int getItemTypeId() {
        return itemTypeId;
    }

    public void setItemTypeId(int itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public long getLogTime() {
        return logTime;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }
}
