package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A tab of the vote list: which votes it shows ({@code type}, e.g. "all"), whether it is shown,
 * and the business context its votes belong to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VoteCategory implements Serializable {

    @JsonProperty("type")
    private String type;
    @JsonProperty("show")
    private String show;
    @JsonProperty("biz_context_id")
    private String bizContextId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getBizContextId() {
        return bizContextId;
    }

    public void setBizContextId(String bizContextId) {
        this.bizContextId = bizContextId;
    }
}
