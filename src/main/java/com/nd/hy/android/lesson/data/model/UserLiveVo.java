package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * What the progress service answers to {@code POST /v1/session/lives}.
 * Cached in user_live_vo under its live, context and user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLiveVo extends BaseModel implements Serializable {

    @JsonProperty("live_id")
    private String liveId;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("user_id")
    private String userId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
