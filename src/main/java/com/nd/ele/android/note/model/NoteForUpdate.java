/*
 * Request body for updating a note, mapped by Jackson to snake_case JSON keys. It carries only
 * content, visibility, target id and name, and biz url. It has none of the context, biz param, biz
 * view or excerpt fields that NoteForCreate has.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NoteForUpdate {

    @JsonProperty("biz_url")
    private String bizUrl;

    @JsonProperty("target_name")
    private String targetName;

    @JsonProperty("is_open")
    private boolean isOpen;

    @JsonProperty("target_id")
    private String targetId;

    @JsonProperty("content")
    private String content;

    public String getBizUrl() {
        return bizUrl;
    }

    public void setBizUrl(String bizUrl) {
        this.bizUrl = bizUrl;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public boolean getOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
