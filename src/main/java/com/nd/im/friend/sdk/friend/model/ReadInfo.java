package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Read state of the friend request list (GET /requests/actions/get_readinfo): how many requests
 * are unread and the revision up to which they were read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReadInfo {

    @JsonProperty("unread")
    private int unread;

    @JsonProperty("read_rev")
    private long readRev;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public long getReadRev() {
        return readRev;
    }

    public void setReadRev(long readRev) {
        this.readRev = readRev;
    }
}
