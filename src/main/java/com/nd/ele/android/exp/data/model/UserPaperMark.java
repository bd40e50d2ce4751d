package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPaperMark {

    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("mark_strategy")
    private MarkStrategy markStrategy;

    public String getSessionId() {
        return sessionId;
    }

    public MarkStrategy getMarkStrategy() {
        return markStrategy;
    }

}
