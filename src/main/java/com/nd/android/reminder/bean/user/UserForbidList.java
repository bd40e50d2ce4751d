package com.nd.android.reminder.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The users whose dynamics the signed-in user does not want to see.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserForbidList implements Serializable {

    @JsonProperty("uids")
    private List<Long> uids = new ArrayList<>();

    public List<Long> getUids() {
        return uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }
}
