package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RankConfig {

    @JsonProperty("rank_url")
    private String rankUrl;
    @JsonProperty("url_type")
    private String urlType;

    public String getRankUrl() {
        return rankUrl;
    }

    public String getUrlType() {
        return urlType;
    }

}
