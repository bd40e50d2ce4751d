package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A friend request: sent by addFriend (uri, tag_id, note) and listed by the request list.
 * "status" is the raw int of RequestStatus; getState() maps it, so an unknown value gives null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("uri")
    private String uri;

    @JsonProperty("tag_id")
    private long friendGroupId;

    @JsonProperty("note")
    private String note;

    @JsonProperty("status")
    private int state;

    @JsonProperty("rev")
    private long revision;

    @JsonProperty("time")
    private long time;

    public FriendRequest() {
    }

    public FriendRequest(String uri, long friendGroupId, String note, int state) {
        this.uri = uri;
        this.friendGroupId = friendGroupId;
        this.note = note;
        this.state = state;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(long friendGroupId) {
        this.friendGroupId = friendGroupId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @JsonIgnore
    public RequestStatus getState() {
        return RequestStatus.getByValue(state);
    }

    @JsonProperty("status")
    public int getStateValue() {
        return state;
    }

    @JsonProperty("status")
    public void setState(int state) {
        this.state = state;
    }

    public long getRevision() {
        return revision;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "FriendRequest{uri=" + uri + ", tag=" + friendGroupId + ", note=" + note + ", status=" + state + '}';
    }
}
