/*
 * An enum singleton that holds the base URLs used to build the Retrofit services, plus a flag
 * telling whether setup was done. checkHasInit calls SdpConfigUtil.initUrl while the flag is
 * false. Only setHasInit sets the flag, so each check repeats the setup until some code calls it.
 * The URL fields have plain setters and getters, and they stay null until set.
 */
package com.nd.sdp.android.efv.service;

import com.nd.sdp.android.efv.utils.SdpConfigUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public enum  EfvUrl {
    INSTANCE;

    private String resourceUrl;
    private String bizCourseGatewayUrl;
    private String bizCourseApiUrl;
    /**
     * Starts false. Nothing in this enum sets it back to false once it is true.
     */
    private boolean hasInit = false;
    private String activityFrameWebUrl;

    EfvUrl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getBizCourseGatewayUrl() {
        return bizCourseGatewayUrl;
    }

    public void setBizCourseGatewayUrl(String bizCourseGatewayUrl) {
        this.bizCourseGatewayUrl = bizCourseGatewayUrl;
    }

    public void setHasInit(){
        hasInit = true;
    }

    public void setBizCourseApiUrl(String bizCourseApiUrl) {
        this.bizCourseApiUrl = bizCourseApiUrl;
    }

    public String getBizCourseApiUrl() {
        return bizCourseApiUrl;
    }

    public void setActivityFrameWebUrl(String activityFrameWebUrl) {
        this.activityFrameWebUrl = activityFrameWebUrl;
    }

    public String getActivityFrameWebUrl() {
        return activityFrameWebUrl;
    }

    /**
     * ServiceManager calls this just before it reads a URL, so the URLs are set up when they are
     * first needed rather than at startup.
     */
    public void checkHasInit(){
        if(!hasInit){
            SdpConfigUtil.initUrl();
        }
    }
}
