/*
 * Enum singleton holding three base URLs: the activity frame web service, the activity resource
 * service and the resource player gateway. initUrl starts from built-in defaults and, when the app
 * config has a service bean for COMPONENT_ID, reads each URL from its host property with the
 * default passed along. checkInit runs initUrl only while hasInit is false.
 */
package com.nd.sdp.android.activityframe.sdk.api;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public enum ActivityFrameUrl {
    INSTANCE;
    
    private static final String ACTIVITY_FRAME_WEB_FORMAL_URL = "https://host-b.example";
    private static final String ACTIVITY_FRAME_WEB_HOST = "activityFrameWeb_host";
    private static final String ACTIVITY_RESOURCE_WEB_FORMAL_URL = "https://host-c.example";
    private static final String ACTIVITY_RESOURCE_WEB_HOST = "activityResourceWeb_host";
    private static final String COMPONENT_ID = "com.nd.sdp.component.ele-fullscreen-video";
    private static final String RESOURCE_PLAYER_GATEWAY_FORMAL_URL = "https://host-d.example";
    private static final String RESOURCE_PLAYER_GATEWAY_HOST = "resourcePlayerGateway_host";
    private String activityFrameUrl;
    private String activityResUrl;
    /**
     * Stays false until initUrl finishes, and the getters return null before then, so callers go
     * through checkInit first.
     */
    private boolean hasInit = false;
    private String resGateWayUrl;

    public void setActivityFrameUrl(String url) {
        this.activityFrameUrl = url;
    }

    public void setActivityResUrl(String url) {
        this.activityResUrl = url;
    }

    public void setResGateWayUrl(String url) {
        this.resGateWayUrl = url;
    }

    public String getActivityFrameUrl() {
        return this.activityFrameUrl;
    }

    public String getActivityResUrl() {
        return this.activityResUrl;
    }

    public String getResGateWayUrl() {
        return this.resGateWayUrl;
    }

    /**
     * Setting this back to false makes the next checkInit reload all three URLs from config.
     */
    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    public void checkInit() {
        if (!this.hasInit) {
            initUrl();
        }
    }

    /**
     * A direct call runs unconditionally and overwrites any values set through the setters.
     */
    public void initUrl() {
        String activityFrameUrl = ACTIVITY_FRAME_WEB_FORMAL_URL;
        String activityResUrl = ACTIVITY_RESOURCE_WEB_FORMAL_URL;
        String resGateWayUrl = RESOURCE_PLAYER_GATEWAY_FORMAL_URL;
        IConfigBean serviceBean = getServiceBean(COMPONENT_ID);
        // Without a service bean, all three defaults are kept as they are.
        if (serviceBean != null) {
            activityFrameUrl = serviceBean.getProperty(ACTIVITY_FRAME_WEB_HOST, ACTIVITY_FRAME_WEB_FORMAL_URL);
            activityResUrl = serviceBean.getProperty(ACTIVITY_RESOURCE_WEB_HOST, ACTIVITY_RESOURCE_WEB_FORMAL_URL);
            resGateWayUrl = serviceBean.getProperty(RESOURCE_PLAYER_GATEWAY_HOST, RESOURCE_PLAYER_GATEWAY_FORMAL_URL);
        }
        // INSTANCE is the only constant, so these writes update the same object this method runs
        // on.
        INSTANCE.setActivityFrameUrl(activityFrameUrl);
        INSTANCE.setActivityResUrl(activityResUrl);
        INSTANCE.setResGateWayUrl(resGateWayUrl);
        setHasInit(true);
    }

    private static IConfigBean getServiceBean(String compoentId) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        return configManager.getServiceBean(compoentId);
    }
}
