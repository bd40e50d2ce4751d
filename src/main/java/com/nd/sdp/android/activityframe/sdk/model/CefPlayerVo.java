/*
 * Wraps a cef player's meta_data object as a generic map. Jackson fills it with nested maps, lists
 * and scalars as the JSON dictates, and an absent key leaves it null.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.Map;

public class CefPlayerVo implements Serializable {
    @JsonProperty("meta_data")
    private Map<String, Object> meta_data;

    public CefPlayerVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Map<String, Object> getMeta_data() {
        return meta_data;
    }

}
