/*
 * Maps one field definition from JSON (code, name, type, group id, "inst_id" value and visibility
 * status) onto the Condition interface. Jackson writes the private fields directly and ignores
 * unknown keys. toString turns the object back into JSON text through JsonUtil, so printing an
 * instance shows its JSON form unless that conversion fails.
 */
package com.nd.uc.account.internal.bean.entity;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

/**
 * 字段实体
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConditionInternal implements Condition {

    @JsonProperty("condition_code")
    private String mConditionCode;

    @JsonProperty("condition_name")
    private String mConditionName;

    @JsonProperty("condition_type")
    private int mConditionTYpe;

    @JsonProperty("group_id")
    private String mGroupId;

    @JsonProperty("inst_id")
    private long mInstId;

    @JsonProperty("condition_visible_status")
    private int mConditionVisibleStatue;

    public ConditionInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getConditionCode() {
        return mConditionCode;
    }

    @Override
    public String getConditionName() {
        return mConditionName;
    }

    /**
     * Returns the raw int from "condition_type", or 0 when the key is absent.
     */
    @Override
    public int getConditionType() {
        return mConditionTYpe;
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public long getInstId() {
        return mInstId;
    }

    @Override
    @NonNull
    public String toString() {
        // When JsonUtil.obj2json throws IOException, this prints the stack trace and falls back to
        // Object.toString (class name and hash code), so the method itself never throws that
        // exception.
        String json;
        try {
            json = JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            json = super.toString();
        }

        return json;
    }

}
