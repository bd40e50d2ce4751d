/*
 * Carries one token string, which Jackson maps to and from the JSON key "token". The class is
 * Serializable, so an instance can be passed whole.
 */
package com.nd.hy.android.platform.course.core.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class NdrToken implements Serializable {

    @JsonProperty(value = "token")
    public String token;

    public NdrToken() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
