package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user on a business's white or black list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserBriefInfo {

    @JsonProperty("user_id")
    private long mUserID;

    public long getUserID() {
        return mUserID;
    }
}
