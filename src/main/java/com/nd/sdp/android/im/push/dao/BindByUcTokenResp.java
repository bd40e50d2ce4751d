/*
 * Response body for the token bind call, read through Jackson; only the success flag is mapped,
 * and any other field in the JSON is ignored.
 */
package com.nd.sdp.android.im.push.dao;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class BindByUcTokenResp extends MarsNetEntity {

    @JsonProperty("success")
    public boolean success;

    public BindByUcTokenResp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Reports false when the response JSON has no success field, since the primitive keeps its
     * default.
     */
    public boolean isSuccess() {
        return success;
    }

}
