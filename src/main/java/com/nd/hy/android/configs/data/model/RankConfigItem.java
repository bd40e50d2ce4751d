package com.nd.hy.android.configs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One ranking entry of a project's rank configuration.
 */
public class RankConfigItem implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("rankUrl")
    private String rankUrl;

    @SerializedName("urlType")
    private String urlType;

    @SerializedName("status")
    private int status;

    public RankConfigItem() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
