/*
 * Holds the details of a login through a third-party platform: an open id, an app key, a source
 * platform name and that platform's access token. All four come from the constructor, and each can
 * be replaced through its setter. As a Serializable object it can be passed whole through Java
 * serialization.
 */
package com.nd.sdp.uc.nduc.bean;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ThirdInfo implements Serializable {

    private String openId;
    private String appKey;
    private String sourcePlat;
    private String thirdAccessToken;

    /**
     * Values are stored as given with no checks, so any of them can be null.
     */
    public ThirdInfo(String openId, String appKey, String sourcePlat, String thirdAccessToken) {
        this.openId = openId;
        this.appKey = appKey;
        this.sourcePlat = sourcePlat;
        this.thirdAccessToken = thirdAccessToken;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSourcePlat() {
        return sourcePlat;
    }

    public void setSourcePlat(String sourcePlat) {
        this.sourcePlat = sourcePlat;
    }

    public String getThirdAccessToken() {
        return thirdAccessToken;
    }

    public void setThirdAccessToken(String thirdAccessToken) {
        this.thirdAccessToken = thirdAccessToken;
    }
}
