package com.nd.android.reminder.bean.dynamic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A dynamic: what a user did (type: weibo, birthday, album ..., see the reminder item types),
 * its content (JSON of the type) and when.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicInfo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("uid")
    private long uid;

    @JsonProperty("type")
    private String type;

    @JsonProperty("content")
    private String content;

    @JsonProperty("ts")
    private long ts;

    public String getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getTs() {
        return ts;
    }
}
