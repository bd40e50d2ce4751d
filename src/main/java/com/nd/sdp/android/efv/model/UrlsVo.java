/*
 * Holds three course URLs mapped by Jackson from "h5_url", "web_url" and "preview_url". The
 * annotations sit on private fields, while the getters and setters give other code access. Any key
 * missing from the JSON leaves its field null.
 */
package com.nd.sdp.android.efv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class UrlsVo implements Serializable{
    @JsonProperty("h5_url")
    private String h5Url;
    @JsonProperty("web_url")
    private String webUrl;
    @JsonProperty("preview_url")
    private String previewUrl;

    public UrlsVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
