package com.nd.im.friend.sdk.friendGroup.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

import java.io.Serializable;

/**
 * A friend group ("tag") of the logged-in user, stored in the "friend_group" table. Friends
 * point at it through their tag id; 0 is the default group.
 */
@Table(name = FriendGroup.TABLE_NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "friend_group";
    public static final long DEFAULT_GROUP_ID = 0L;

    @Id(column = "tag_id")
    @NoAutoIncrement
    @JsonProperty("tag_id")
    private long friendGroupId;

    @Column(column = "name")
    @JsonProperty("name")
    private String name;

    @Column(column = "sort")
    @JsonProperty("sort")
    private int sort;

    public FriendGroup() {
    }

    public FriendGroup(long friendGroupId, String name) {
        this.friendGroupId = friendGroupId;
        this.name = name;
    }

    public long getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(long friendGroupId) {
        this.friendGroupId = friendGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        return "FriendGroup{id=" + friendGroupId + ", name=" + name + '}';
    }
}
