package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A switch of the project's settings: its type and status (1 on).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingSwitch implements Serializable {
    @JsonProperty("type")
    private String type;
    @JsonProperty("status")
    private int status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
