package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How many reminds of a business are not finished yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnfinishedRemindCountBean {

    @JsonProperty("count")
    private int mCount;

    public int getCount() {
        return mCount;
    }

    public void setCount(int pCount) {
        mCount = pCount;
    }
}
