package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The users added to or removed from a list (request and answer of the policy calls).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserListInfo {

    @JsonProperty("user_ids")
    private List<Long> mUsers = new ArrayList<>();

    public List<Long> getUsers() {
        return mUsers;
    }

    public void setUsers(List<Long> pUsers) {
        mUsers = pUsers;
    }
}
