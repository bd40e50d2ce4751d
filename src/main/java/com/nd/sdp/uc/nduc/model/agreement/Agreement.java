/*
 * Holds a service agreement mapped from JSON by Jackson. Each private field is filled from the key
 * named in its @JsonProperty, and no setters are declared. The modules in this package use the
 * SDK's class of the same simple name instead, written fully qualified.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 服务协议
 */
public class Agreement {

    /**
     * 协议是否展示（多为登录页面）
     */
    @JsonProperty("display")
    private int mDisplay;

    /**
     * 协议勾选模式
     */
    @JsonProperty("checkout_mode")
    private int mCheckoutMode;

    /**
     * 协议内容
     */
    @JsonProperty("protocol_content")
    private String mProtocolContent;

    /**
     * 语言设置
     */
    @JsonProperty("language")
    private String mLanguage;

    /**
     * 协议更新时间
     */
    @JsonProperty("update_time")
    private long mUpdateTime;

    /**
     * 详细协议列表
     */
    @JsonProperty("items")
    private List<AgreementDetail> mItems;
    /**
     * 应用ID
     */
    @JsonProperty("sdp_app_id")
    private String mSdpAppId;

    public int getDisplay() {
        return mDisplay;
    }

    public String getProtocolContent() {
        return mProtocolContent;
    }

    public int getCheckoutMode() {
        return mCheckoutMode;
    }

    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Compared with a stored update time to decide whether a change dialog is due; a larger value
     * means newer.
     */
    public long getUpdateTime() {
        return mUpdateTime;
    }

    public List<AgreementDetail> getItems() {
        return mItems;
    }
}
