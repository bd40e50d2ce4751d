package com.nd.android.weibo.dao.microblog.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * A report (complaint) about a microblog to send: its id, the report type and the reason.
 */
public class MicroblogPostReport extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("mb_id")
    private String mbId;
    @JsonProperty("type")
    private int type;
    @JsonProperty("content")
    private String content;

    public String getMbId() {
        return mbId;
    }

    public void setMbId(String mbId) {
        this.mbId = mbId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
