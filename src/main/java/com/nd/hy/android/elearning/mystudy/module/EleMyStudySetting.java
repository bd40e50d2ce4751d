package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A module of the my-study page as the project sets it (type, name, status 1 shown, page
 * address), with the icon and title the page shows for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleMyStudySetting implements Serializable {

    public static final int MODULE_TYPE_RANK = 1;
    public static final int MODULE_TYPE_EXAM = 2;
    public static final int MODULE_TYPE_QA = 3;
    public static final int MODULE_TYPE_NOTE = 4;
    public static final int MODULE_TYPE_WRONG_TITLE = 5;
    public static final int MODULE_TYPE_CERTIFICATE = 6;
    public static final int MODULE_TYPE_COLLECTION = 7;
    public static final int MODULE_TYPE_DOWNLOAD = 8;
    public static final int MODULE_TYPE_FAQ = 9;
    public static final int MODULE_TYPE_INTEREST = 10;
    public static final int MODULE_TYPE_LIVE = 11;
    public static final int MODULE_TYPE_MINE = 12;
    public static final int MODULE_TYPE_ORDER = 13;
    public static final int MODULE_TYPE_SHOPPING_CART = 14;
    public static final int MODULE_TYPE_SUBSCRIBE = 15;

    @JsonProperty("type")
    private int type;
    @JsonProperty("name")
    private String name;
    @JsonProperty("status")
    private int status;
    @JsonProperty("cmp")
    private String cmp;
    @JsonIgnore
    private int functionIcon;
    @JsonIgnore
    private String functionName;

    public EleMyStudySetting() {
    }

    public EleMyStudySetting(int type, int functionIcon, String functionName, String cmp) {
        this.type = type;
        this.functionIcon = functionIcon;
        this.functionName = functionName;
        this.cmp = cmp;
        this.status = 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCmp() {
        return cmp;
    }

    public void setCmp(String cmp) {
        this.cmp = cmp;
    }

    @JsonIgnore
    public int getFunctionIcon() {
        return functionIcon;
    }

    @JsonIgnore
    public void setFunctionIcon(int functionIcon) {
        this.functionIcon = functionIcon;
    }

    @JsonIgnore
    public String getFunctionName() {
        return functionName;
    }

    @JsonIgnore
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
