package com.nd.hy.android.configs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A project's custom string (key-value) from the recommend service.
 */
public class KVInfoVo implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("groupKey")
    private String groupKey;

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    @SerializedName("remark")
    private String remark;

    @SerializedName("isolationParam")
    private String isolationParam;

    @SerializedName("isolationStrategy")
    private int isolationStrategy;

    @SerializedName("updateTime")
    private String updateTime;

    public KVInfoVo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsolationParam() {
        return isolationParam;
    }

    public void setIsolationParam(String isolationParam) {
        this.isolationParam = isolationParam;
    }

    public int getIsolationStrategy() {
        return isolationStrategy;
    }

    public void setIsolationStrategy(int isolationStrategy) {
        this.isolationStrategy = isolationStrategy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
