package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's exams (the first page kept per user and status).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleExamListInfo implements Serializable {

    @JsonIgnore
    private String userId;
    @JsonIgnore
    private int status;
    @JsonProperty("count")
    private Integer count;
    @JsonProperty("items")
    private List<Object> items;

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

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }
}
