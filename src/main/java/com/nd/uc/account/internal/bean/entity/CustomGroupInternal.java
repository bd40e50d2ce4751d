/*
 * Read-only view of a custom group that Jackson builds from JSON. Each value comes from the
 * snake_case key named on its field, and unknown keys are skipped. Getter and setter detection is
 * off, so the annotated private fields are the only binding points.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.CustomGroup;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CustomGroupInternal implements CustomGroup{

    @JsonProperty("group_id")
    private String mGroupId;

    @JsonProperty("group_name")
    private String mGroupName;

    @JsonProperty("group_type")
    private int mGroupType;

    @JsonProperty("inst_id")
    private long mInstId;

    @JsonProperty("enable_status")
    private int mEnableStatus;

    @JsonProperty("remark")
    private String mRemark;

    /**
     * Read from its own key rather than computed from the length of data_ids, so the two values
     * are independent of each other.
     */
    @JsonProperty("data_count")
    private int mDataCount;

    /**
     * Null when the key is absent. getDataIds returns this list itself, not a copy.
     */
    @JsonProperty("data_ids")
    private List<Long> mDataIds;


    /**
     * Jackson needs this no-argument constructor to create the instance before it fills the
     * fields.
     */
    public CustomGroupInternal() {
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
    public int getEnableStatus() {
        return mEnableStatus;
    }

    @Override
    public String getRemark() {
        return mRemark;
    }

    @Override
    public int getDataCount() {
        return mDataCount;
    }

    @Override
    public List<Long> getDataIds() {
        return mDataIds;
    }
}
