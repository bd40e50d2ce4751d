/*
 * Single-field Jackson model carrying a script url under the JSON key "url"; it has only a url
 * constructor and no no-argument one.
 */
package com.nd.sdp.courseware.exercise.common.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PlayerScript {
    @JsonProperty("url")
    public String url;

    public PlayerScript(String url) {
        this.url = url;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
