package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * The microblog id range of a time span.
 */
public class MicroblogTimeScope extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("max_mid")
    private long maxMid;
    @JsonProperty("min_mid")
    private long minMid;

    public long getMaxMid() {
        return maxMid;
    }

    public void setMaxMid(long maxMid) {
        this.maxMid = maxMid;
    }

    public long getMinMid() {
        return minMid;
    }

    public void setMinMid(long minMid) {
        this.minMid = minMid;
    }

}
