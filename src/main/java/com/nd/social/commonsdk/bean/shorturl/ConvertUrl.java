package com.nd.social.commonsdk.bean.shorturl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The short url service's answer: the short address of a long one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConvertUrl {
    @JsonProperty("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
