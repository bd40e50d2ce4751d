package com.nd.hy.ele.common.widget.util;

import com.nd.smartcan.appfactory.AppFactory;

/** The app's values on the sdp platform that the e-learning pages put into their urls. */
public final class SdpUtil {

    private SdpUtil() {
    }

    /** The app's id on the platform (the factory environment's "appid"). */
    public static String getAppId() {
        return AppFactory.instance().getEnvironment("appid", "");
    }

    /** The app's unified web domain (the factory environment's "unified_url"), "" when it has none. */
    public static String getUnifiedUrl() {
        return AppFactory.instance().getEnvironment("unified_url", "");
    }
}
