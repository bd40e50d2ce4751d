package com.nd.android.cmtirt.dao.interaction.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * An interaction to send: the object and its parent, the scope, the count and the privilege used.
 */
public class CmtIrtPostInterAction extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("biz_type")
    private String bizType;
    @JsonProperty("object_type")
    private String objectType;
    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("object_uid")
    private long objectUid;
    @JsonProperty("parent_object_type")
    private String parentObjectType;
    @JsonProperty("parent_object_id")
    private String parentObjectId;
    @JsonProperty("parent_object_uid")
    private long parentObjectUid;
    @JsonProperty("scope_type")
    private String scopeType;
    @JsonProperty("scope_id")
    private String scopeId;
    @JsonProperty("irt_num")
    private int irtNum;
    @JsonProperty("reward")
    private Reward reward;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public long getObjectUid() {
        return objectUid;
    }

    public void setObjectUid(long objectUid) {
        this.objectUid = objectUid;
    }

    public String getParentObjectType() {
        return parentObjectType;
    }

    public void setParentObjectType(String parentObjectType) {
        this.parentObjectType = parentObjectType;
    }

    public String getParentObjectId() {
        return parentObjectId;
    }

    public void setParentObjectId(String parentObjectId) {
        this.parentObjectId = parentObjectId;
    }

    public long getParentObjectUid() {
        return parentObjectUid;
    }

    public void setParentObjectUid(long parentObjectUid) {
        this.parentObjectUid = parentObjectUid;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public int getIrtNum() {
        return irtNum;
    }

    public void setIrtNum(int irtNum) {
        this.irtNum = irtNum;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

}
