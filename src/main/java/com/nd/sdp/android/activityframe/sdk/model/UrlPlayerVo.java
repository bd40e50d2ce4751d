/*
 * URL player data holding one location string from the location key, exposed only through a getter
 * and null when the key is absent.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class UrlPlayerVo implements Serializable {
    @JsonProperty("location")
    private String location;

    public UrlPlayerVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getLocation() {
        return location;
    }
}
