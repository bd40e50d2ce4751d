package com.nd.hy.android.frame.data.model;

import java.io.Serializable;

/**
 * One ranking entry of a project's rank configuration.
 */
public class RankConfigItem implements Serializable {

    private String type;
    private String rankUrl;
    private String urlType;
    private int status;

    public RankConfigItem(String type, String rankUrl, String urlType, int status) {
        this.type = type;
        this.rankUrl = rankUrl;
        this.urlType = urlType;
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public String getUrlType() {
        return urlType;
    }

    public int getStatus() {
        return status;
    }
}
