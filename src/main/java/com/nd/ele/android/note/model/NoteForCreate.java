/*
 * Request body for creating a note, mapped by Jackson to snake_case JSON keys. It carries the
 * content and visibility flag along with target, context and business routing fields. An optional
 * excerpt note id can also be set. Accessors only store and return values and apply no defaults or
 * fallbacks, so each field is sent exactly as set.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NoteForCreate {

    @JsonProperty("biz_url")
    private String bizUrl;

    @JsonProperty("target_name")
    private String targetName;

    @JsonProperty("is_open")
    private boolean isOpen;

    @JsonProperty("excerpt_note_id")
    private String excerptNoteId;

    @JsonProperty("target_id")
    private String targetId;

    @JsonProperty("context_id")
    private String contextId;

    @JsonProperty("biz_param")
    private String bizParam;

    @JsonProperty("content")
    private String content;

    @JsonProperty("biz_view")
    private String bizView;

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

    public String getExcerptNoteId() {
        return excerptNoteId;
    }

    public void setExcerptNoteId(String excerptNoteId) {
        this.excerptNoteId = excerptNoteId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getBizParam() {
        return bizParam;
    }

    public void setBizParam(String bizParam) {
        this.bizParam = bizParam;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBizView() {
        return bizView;
    }

    public void setBizView(String bizView) {
        this.bizView = bizView;
    }
}
