package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.im.friend.sdk.friend.Friend;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of friends ("items") with the friend revision it reflects ("rev"); getList never
 * returns null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetFriends {

    @JsonProperty("items")
    private List<Friend> list = new ArrayList<>();

    @JsonProperty("rev")
    private long rev;

    /**
     * Only in incremental results: uris that stopped being friends since the asked revision.
     */
    @JsonProperty("deleted")
    private List<String> deleted = new ArrayList<>();

    public ResultGetFriends() {
    }

    public ResultGetFriends(List<Friend> list, long rev) {
        setList(list);
        this.rev = rev;
    }

    public List<Friend> getList() {
        return list;
    }

    public void setList(List<Friend> list) {
        this.list = list == null ? new ArrayList<Friend>() : list;
    }

    public List<String> getDeleted() {
        return deleted;
    }

    public void setDeleted(List<String> deleted) {
        this.deleted = deleted == null ? new ArrayList<String>() : deleted;
    }

    public long getRev() {
        return rev;
    }

    public void setRev(long rev) {
        this.rev = rev;
    }
}
