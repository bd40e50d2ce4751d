package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * The content of a weibo push message: its category and the kind of user it is for.
 */
public class PushDataContentInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("category")
    private String category;
    @JsonProperty("user_type")
    private String userType;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

}
