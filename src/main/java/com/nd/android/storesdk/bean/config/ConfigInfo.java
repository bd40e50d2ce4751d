package com.nd.android.storesdk.bean.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The store's settings for the organization: whether unpaid orders limit buying, and from how many unpaid orders on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigInfo implements Serializable {

    @JsonProperty("unpaid_limit")
    private boolean unpaidLimit;

    @JsonProperty("handle_unpaid_limit_num")
    private int handleUnpaidLimitNum;

    public boolean isUnpaidLimit() {
        return unpaidLimit;
    }

    public int getHandleUnpaidLimitNum() {
        return handleUnpaidLimitNum;
    }
}
