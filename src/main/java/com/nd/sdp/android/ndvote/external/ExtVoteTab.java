package com.nd.sdp.android.ndvote.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A tab of the vote list as the page's "tabs" parameter gives it: the vote type listed, its
 * title, and its business context (or the business type to make one of).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtVoteTab {

    @JsonProperty("type")
    private String type;

    @JsonProperty("show")
    private String show;

    @JsonProperty("bizContextId")
    private String bizContextId;

    @JsonProperty("sdpBizType")
    private String sdpBizType;

    public String getType() {
        return type;
    }

    public String getShow() {
        return show;
    }

    public String getBizContextId() {
        return bizContextId;
    }

    public void setBizContextId(String bizContextId) {
        this.bizContextId = bizContextId;
    }

    public String getSdpBizType() {
        return sdpBizType;
    }
}
