package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra text of a search result: its period and remark.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Resource4GlobalExtra {

    @JsonProperty("period")
    private String period;
    @JsonProperty("remark")
    private String remark;

    public Resource4GlobalExtra() {
    }

    public Resource4GlobalExtra(String period, String remark) {
        this.period = period;
        this.remark = remark;
    }

    public String getPeriod() {
        return period;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
