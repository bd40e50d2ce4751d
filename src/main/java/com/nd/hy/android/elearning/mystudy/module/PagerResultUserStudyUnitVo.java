package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's study units (kept per user, filter and status in the did key).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResultUserStudyUnitVo implements Serializable {

    @JsonIgnore
    private String did;
    @JsonIgnore
    private Integer id;
    @JsonIgnore
    private String status;
    @JsonIgnore
    private String unitType;
    @JsonProperty("total")
    private int totalCount;
    @JsonProperty("items")
    private List<Object> items;

    @JsonIgnore
    public String getDid() {
        return did;
    }

    @JsonIgnore
    public void setDid(String did) {
        this.did = did;
    }

    @JsonIgnore
    public Integer getId() {
        return id;
    }

    @JsonIgnore
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonIgnore
    public String getStatus() {
        return status;
    }

    @JsonIgnore
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonIgnore
    public String getUnitType() {
        return unitType;
    }

    @JsonIgnore
    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }
}
