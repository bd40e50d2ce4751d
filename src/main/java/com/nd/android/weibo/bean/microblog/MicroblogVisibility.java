package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * A visibility rule of a secret microblog: its type, the condition to unlock it, and where in the text the hidden part is and how long it is.
 */
public class MicroblogVisibility extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("type")
    private String type;
    @JsonProperty("condition")
    private String condition;
    @JsonProperty("location")
    private int location;
    @JsonProperty("length")
    private int length;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

}
