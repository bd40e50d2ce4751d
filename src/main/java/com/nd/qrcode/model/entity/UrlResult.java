/*
 * Jackson result holding the url string of a JSON reply; other properties are ignored, and getUrl
 * returns null when url is absent.
 */
package com.nd.qrcode.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Url获取结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UrlResult {
    @JsonProperty("url")
    private String url;

    public UrlResult() {
    }

    public String getUrl() {
        return url;
    }
}
