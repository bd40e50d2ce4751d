package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineExamUserSubscribeVo {

    @JsonProperty("enable")
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

}
