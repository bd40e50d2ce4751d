package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a business's white or black list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserBriefInfoList {

    @JsonProperty("items")
    private List<UserBriefInfo> mItems = new ArrayList<>();

    public List<UserBriefInfo> getItems() {
        return mItems;
    }
}
