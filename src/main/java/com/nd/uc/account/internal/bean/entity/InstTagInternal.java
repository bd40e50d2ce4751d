/*
 * Institution tag record that Jackson reads from JSON into annotated private fields. Unknown keys
 * are skipped and getter and setter detection is turned off. The InstTag getters return the values
 * unchanged.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.InstTag;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InstTagInternal implements InstTag {
    /**
     * The ids are longs, and an absent key leaves an id at 0.
     */
    @JsonProperty("tag_id")
    private long mTagId;

    @JsonProperty("tag_dimension_id")
    private long mTagDimensionId;

    /**
     * type and query_status are kept as raw ints with no range check.
     */
    @JsonProperty("type")
    private int mType;

    @JsonProperty("query_status")
    private int mQueryStatus;

    @JsonProperty("inst_id")
    private long mInstId;

    /**
     * Bound from the visible_status key even though the field name drops the status suffix.
     * getVisibleStatus returns it.
     */
    @JsonProperty("visible_status")
    private int mVisible;

    public InstTagInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getTagId() {
        return mTagId;
    }

    @Override
    public long getTagDimensionId() {
        return mTagDimensionId;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public int getQueryStatus() {
        return mQueryStatus;
    }

    @Override
    public int getVisibleStatus() {
        return mVisible;
    }
}
