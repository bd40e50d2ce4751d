/*
 * Records an organization's id, name and code together with a usage count. A record is either read
 * from JSON or built in code, and records sort by count with the highest first.
 */
package com.nd.sdp.uc.nduc.bean;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility
        .NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgRecord implements Comparable {

    @JsonProperty(value = "org_id")
    private long mOrgId;

    @JsonProperty(value = "org_name")
    private String mOrgName;

    @JsonProperty(value = "org_code")
    private String mOrgCode;

    @JsonProperty(value = "count")
    private int mCount;

    public OrgRecord() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A record built here starts with a count of 1. A record read from JSON takes its count from
     * the input, and the count is 0 if the key is absent.
     */
    public OrgRecord(long orgId, String orgName, String orgCode) {
        mOrgId = orgId;
        mOrgName = orgName;
        mOrgCode = orgCode;
        mCount = 1;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public void addCount() {
        mCount++;
    }

    public int getCount() {
        return mCount;
    }

    @Override
    @NonNull
    public String toString() {
        return mOrgName;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        int otherCount = ((OrgRecord) o).mCount;
        return otherCount < mCount ? -1 : (otherCount == mCount ? 0 : 1);
    }
}
