package com.nd.android.square.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The message state of a square entry, as its msg_url answers it: how many messages, whether a
 * tip shows, who sent the last one and what it said; the entry it belongs to is set by the loader.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemMsgExt {

    @JsonProperty("msg_count")
    private int msgCount;
    @JsonProperty("has_tip")
    private int hasTip;
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("last_msg")
    private String lastMsg;
    @JsonIgnore
    private String categoryItemId;

    public int getMsgCount() {
        return msgCount;
    }

    public int getHasTip() {
        return hasTip;
    }

    public long getUid() {
        return uid;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getCategoryItemId() {
        return categoryItemId;
    }

    public void setCategoryItemId(String categoryItemId) {
        this.categoryItemId = categoryItemId;
    }
}
