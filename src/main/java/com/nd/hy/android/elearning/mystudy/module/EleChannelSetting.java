package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Whether a channel type (such as the exam channel) is open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleChannelSetting implements Serializable {

    @JsonProperty("type")
    private String type;
    @JsonProperty("is_open")
    private Integer is_open;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getIs_open() {
        return is_open;
    }

    public void setIs_open(Integer is_open) {
        this.is_open = is_open;
    }
}
