package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of the user's learning list (kept per user and status).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleStudyListInfo {

    @JsonProperty("count")
    private Integer count;
    @JsonProperty("items")
    private List<EleStudyListItem> items;
    @JsonIgnore
    private String userId;
    @JsonIgnore
    private int status;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<EleStudyListItem> getItems() {
        return items;
    }

    public void setItems(List<EleStudyListItem> items) {
        this.items = items;
    }

    @JsonIgnore
    public String getUserId() {
        return userId;
    }

    @JsonIgnore
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @JsonIgnore
    public int getStatus() {
        return status;
    }

    @JsonIgnore
    public void setStatus(int status) {
        this.status = status;
    }
}
