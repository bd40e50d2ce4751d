package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A page of the user's study tasks (kept per user and status).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTaskResult extends BaseModel {

    @JsonProperty("total")
    private Integer total;
    @JsonProperty("items")
    private List<UserTaskVo> items;
    @JsonIgnore
    private String userId;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<UserTaskVo> getItems() {
        return items;
    }

    public void setItems(List<UserTaskVo> items) {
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
}
