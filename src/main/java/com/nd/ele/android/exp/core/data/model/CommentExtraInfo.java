/*
 * Parses a comment's extra_info JSON into an object that holds a duration.
 */
package com.nd.ele.android.exp.core.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Comment - extra_info
 */
public class CommentExtraInfo {

    /**
     * 时长
     */
    @JsonProperty("duration")
    private long duration;

    public CommentExtraInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null for a null or empty string without calling the parser; otherwise the JSON's
     * duration key fills the field through its JsonProperty mapping.
     */
    public static CommentExtraInfo create(String json){
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return ObjectMapperWrapperUtils.readValue(json, CommentExtraInfo.class);
    }

    /**
     * Stays 0 when the JSON has no duration key.
     */
    public long getDuration() {
        return duration;
    }
}
