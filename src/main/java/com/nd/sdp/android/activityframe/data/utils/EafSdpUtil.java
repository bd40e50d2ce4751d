package com.nd.sdp.android.activityframe.data.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/** The activity frame's settings: the service configuration of the fullscreen video component. */
public final class EafSdpUtil {

    private static final String COMPONENT_ID = "com.nd.sdp.component.ele-fullscreen-video";

    private EafSdpUtil() {
    }

    public static IConfigBean getServiceBean() {
        return AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
    }
}
