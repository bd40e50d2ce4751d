package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * A user mentioned (@) in a comment: the uid, the name shown, and how (e.g. "reply").
 */
public class CmtIrtAtInfo extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("uid")
    private long uid;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("way")
    private String way;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

}
