/*
 * Empty request body for the token bind call, with unknown JSON properties ignored and @Keep
 * protecting it from shrinking.
 */
package com.nd.sdp.android.im.push.dao;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class BindByUcTokenReq {
    public BindByUcTokenReq() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
