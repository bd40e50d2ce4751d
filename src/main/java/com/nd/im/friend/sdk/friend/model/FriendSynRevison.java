package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Current revisions on the server (GET /friends/actions/get_revision). Each list grows its
 * revision on every change; the client compares friendRev with the one it synced last.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendSynRevison {

    @JsonProperty("friend_rev")
    public long friendRev;

    @JsonProperty("tag_rev")
    public long tagRev;

    @JsonProperty("black_rev")
    public long blackRev;

    @JsonProperty("concern_rev")
    public long concernRev;

    @Override
    public String toString() {
        return "FriendSynRevison{friend=" + friendRev + ", tag=" + tagRev + ", black=" + blackRev
                + ", concern=" + concernRev + '}';
    }
}
