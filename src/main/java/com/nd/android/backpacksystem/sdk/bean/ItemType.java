package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An item type: what a kind of item is called and shows (icon, note), whether it expires, the
 * messages that go with sending and receiving it, and which buttons its items offer. Kept in the
 * sdk's database and memory cache (the update time drives the incremental fetch).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemType implements Serializable {

    @JsonProperty("type_id")
    private int typeId;

    @JsonProperty("item_group_id")
    private int itemGroupId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("note")
    private String note;

    @JsonProperty("icon_path")
    private String iconPath;

    @JsonProperty("need_join")
    private int needJoin;

    @JsonProperty("expire_enable")
    private int expireEnable;

    @JsonProperty("expire_seconds")
    private int expireSeconds;

    @JsonProperty("receive_msg")
    private String[] receiveMsg = new String[0];

    @JsonProperty("send_msg")
    private String sendMsg;

    @JsonProperty("update_time")
    private long updateTime;

    @JsonProperty("use_action_url")
    private String useActionUrl;

    @JsonProperty("usebtn_show_flag")
    private int useButtonShowFlag;

    @JsonProperty("sendbtn_show_flag")
    private int sendButtonShowFlag;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getItemGroupId() {
        return itemGroupId;
    }

    public void setItemGroupId(int itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getNeedJoin() {
        return needJoin;
    }

    public void setNeedJoin(int needJoin) {
        this.needJoin = needJoin;
    }

    public int getExpireEnable() {
        return expireEnable;
    }

    public void setExpireEnable(int expireEnable) {
        this.expireEnable = expireEnable;
    }

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public void setExpireSeconds(int expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public String[] getReceiveMsg() {
        return receiveMsg;
    }

    public void setReceiveMsg(String[] receiveMsg) {
        this.receiveMsg = receiveMsg;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUseActionUrl() {
        return useActionUrl;
    }

    public void setUseActionUrl(String useActionUrl) {
        this.useActionUrl = useActionUrl;
    }

    public int getUseButtonShowFlag() {
        return useButtonShowFlag;
    }

    public void setUseButtonShowFlag(int useButtonShowFlag) {
        this.useButtonShowFlag = useButtonShowFlag;
    }

    public int getSendButtonShowFlag() {
        return sendButtonShowFlag;
    }

    public void setSendButtonShowFlag(int sendButtonShowFlag) {
        this.sendButtonShowFlag = sendButtonShowFlag;
    }
}
