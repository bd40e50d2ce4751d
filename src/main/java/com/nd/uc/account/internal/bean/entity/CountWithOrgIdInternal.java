/*
 * Pairs an organization id with a count, read from the JSON keys "org_id" and "count". Jackson
 * fills the private fields directly and skips other keys, and either value stays 0 if its key is
 * absent.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 组织计数实体
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountWithOrgIdInternal {

    @JsonProperty("org_id")
    private long mOrgId;

    @JsonProperty("count")
    private int mCount;

    /**
     * No-argument constructor that Jackson calls before it fills the fields.
     */
    public CountWithOrgIdInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getOrgId() {
        return mOrgId;
    }

    public int getCount() {
        return mCount;
    }

}
