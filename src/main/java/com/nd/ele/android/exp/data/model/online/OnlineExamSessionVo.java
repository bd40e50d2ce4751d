package com.nd.ele.android.exp.data.model.online;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** One session of an online exam in the history list (read by pages not in the build). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineExamSessionVo implements Serializable {

    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("enable")
    private boolean enable;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isEnable() {
        return enable;
    }

}
