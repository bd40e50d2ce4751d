package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/** Until when each session takes answer attachments (ms by session id), and the service's now. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachmentUploadDeadlineVo implements Serializable {

    @JsonProperty("deadlines")
    private Map<String, Long> deadlines;
    @JsonProperty("current_time")
    private long currentTime;

    public Map<String, Long> getDeadlines() {
        return deadlines;
    }

    public long getCurrentTime() {
        return currentTime;
    }
}
