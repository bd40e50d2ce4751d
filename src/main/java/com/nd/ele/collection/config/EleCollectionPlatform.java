/*
 * Deprecated mapping from each of four environments to a gateway base URL, read through
 * getBaseUrl. EleCollectionConfig and SdpPropertyHelper take their addresses from UrlConstants
 * instead of this enum.
 */
package com.nd.ele.collection.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 收藏平台配置
 */
@Deprecated
public enum EleCollectionPlatform {

    TEST("http://gateway-test.example"),
    DEV("http://gateway-dev.example"),
    PRE_FORMAL("https://gateway-beta.example"),
    FORMAL("https://gateway.example");

    private String baseUrl;

    EleCollectionPlatform(String baseUrl) {
        this.baseUrl = baseUrl;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public String getBaseUrl() {
        return baseUrl;
    }


}
