package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The header of a user's page: the user and the header's background picture.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageHeaderInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("uid")
    private long uid;
    @JsonProperty("background")
    private String background;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

}
