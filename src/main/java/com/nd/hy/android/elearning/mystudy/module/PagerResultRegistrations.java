package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's registrations (the first page kept per user and status).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResultRegistrations implements Serializable {

    @JsonIgnore
    private String userId;
    @JsonIgnore
    private int status;
    @JsonProperty("total")
    private int totalCount;
    @JsonProperty("items")
    private List<Registration> items;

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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<Registration> getItems() {
        return items;
    }

    public void setItems(List<Registration> items) {
        this.items = items;
    }
}
