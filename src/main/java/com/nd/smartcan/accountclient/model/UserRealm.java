package com.nd.smartcan.accountclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's information in one realm.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserRealm {
    @JsonProperty("user_id")
    private long uid;
    @JsonProperty("realm_exinfo")
    private Map<String, Object> realmExInfo = new HashMap<String, Object>();

    public long getUid() {
        return uid;
    }

    public Map<String, Object> getRealmExInfo() {
        return realmExInfo;
    }

    public void setRealmExInfo(Map<String, Object> realmExInfo) {
        this.realmExInfo = realmExInfo;
    }
}
