package com.nd.hy.android.configs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user's extra information (a named parameter, e.g. the identity).
 */
public class UserExtraInfoVo implements Serializable {

    @SerializedName("paramName")
    private String paramName;

    @SerializedName("paramValue")
    private String paramValue;

    public UserExtraInfoVo() {
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
