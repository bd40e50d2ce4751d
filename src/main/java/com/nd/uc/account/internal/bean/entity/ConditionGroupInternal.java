/*
 * Maps one field-group record from JSON (group id, name, type, "inst_id" value and visibility
 * status) onto the ConditionGroup interface. Jackson fills the private fields directly, since
 * getter and setter detection is off, and skips unknown keys.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.ConditionGroup;

/**
 * 字段分组实体
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConditionGroupInternal implements ConditionGroup {

    @JsonProperty("group_id")
    private String mGroupId;

    @JsonProperty("group_name")
    private String mGroupName;

    /**
     * Group type kept as the raw int code; no mapping to names happens here.
     */
    @JsonProperty("group_type")
    private int mGroupType;

    @JsonProperty("inst_id")
    private long mInstId;

    /**
     * Bound from "condition_visible_status" and returned as the raw int by
     * getConditionVisibleStatue; 0 if absent.
     */
    @JsonProperty("condition_visible_status")
    private int mConditionVisibleStatue;

    public ConditionGroupInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public String getGroupName() {
        return mGroupName;
    }

    @Override
    public int getGroupType() {
        return mGroupType;
    }

    @Override
    public long getInstId() {
        return mInstId;
    }

    @Override
    public int getConditionVisibleStatue() {
        return mConditionVisibleStatue;
    }

}
