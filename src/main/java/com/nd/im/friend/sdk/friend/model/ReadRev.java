package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of POST /requests/actions/mark_read: requests up to this revision are read; 0 marks all.
 */
public class ReadRev {

    @JsonProperty("read_rev")
    private long readRev;

    public ReadRev() {
    }

    public ReadRev(long readRev) {
        this.readRev = readRev;
    }

    public long getReadRev() {
        return readRev;
    }

    public void setReadRev(long readRev) {
        this.readRev = readRev;
    }
}
