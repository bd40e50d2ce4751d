/*
 * Result of the user id bind call; Jackson reads only the success flag and skips unknown fields,
 * and @Keep preserves the class under shrinking.
 */
package com.nd.sdp.android.im.push.dao;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class BindResult {


    @JsonProperty("success")
    public boolean success;

    public BindResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
