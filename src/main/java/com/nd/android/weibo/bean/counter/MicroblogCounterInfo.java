package com.nd.android.weibo.bean.counter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * The counters of a microblog: forwards and glances.
 */
public class MicroblogCounterInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;
    @JsonProperty("retweet_num")
    private int retweetNum;
    @JsonProperty("glance_num")
    private int glanceNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRetweetNum() {
        return retweetNum;
    }

    public void setRetweetNum(int retweetNum) {
        this.retweetNum = retweetNum;
    }

    public int getGlanceNum() {
        return glanceNum;
    }

    public void setGlanceNum(int glanceNum) {
        this.glanceNum = glanceNum;
    }

}
