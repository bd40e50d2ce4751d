/*
 * Holds two share links read from JSON, one for the cloud platform and one for the public web.
 * Each getter returns null when its key is absent.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ShareLink implements Serializable{
    // 云平台分享链接
    @JsonProperty("cmp_link")
    private String cmpLink;

    // 互联网分享链接
    @JsonProperty("web_link")
    private String webLink;

    public ShareLink() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCmpLink() {
        return cmpLink;
    }

    public String getWebLink() {
        return webLink;
    }
}
