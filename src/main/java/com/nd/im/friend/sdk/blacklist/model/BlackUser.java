package com.nd.im.friend.sdk.blacklist.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

/**
 * A user on the logged-in user's black list, stored in the "black_list" table.
 */
@Table(name = BlackUser.TABLE_NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlackUser {

    public static final String TABLE_NAME = "black_list";

    @Id(column = "uri")
    @NoAutoIncrement
    @JsonProperty("uri")
    private String uri;

    @Column(column = "add_time")
    @JsonProperty("add_time")
    private long addTime;

    public BlackUser() {
    }

    public BlackUser(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
