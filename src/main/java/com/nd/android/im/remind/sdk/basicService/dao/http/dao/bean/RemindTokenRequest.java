package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks the remind server for a content service token for a file of a remind.
 */
public class RemindTokenRequest {

    @JsonProperty("token_type")
    public String tokenType;

    @JsonProperty("path")
    public String path;

    @JsonProperty("dentry_id")
    public String dentryId;

    @JsonProperty("params")
    public String params;
}
