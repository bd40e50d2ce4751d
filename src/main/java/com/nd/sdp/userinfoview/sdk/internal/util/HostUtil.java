package com.nd.sdp.userinfoview.sdk.internal.util;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * Server addresses of the user info view, from the component's service properties
 * (com.nd.sdp.component.userinfo-view-single-app: host, my_page_url).
 */
public final class HostUtil {

    public static final String COMPONENT_ID = "com.nd.sdp.component.userinfo-view-single-app";

    private static final HostUtil INSTANCE = new HostUtil();

    private HostUtil() {
    }

    public static HostUtil instance() {
        return INSTANCE;
    }

    /**
     * The "host" property of the component's service bean, without a trailing slash; "" when
     * missing.
     */
    public String getHost(String componentId) {
        return trimSlash(getProperty(componentId, "host"));
    }

    /**
     * The "my_page_url" property of this component, without a trailing slash; "" when missing.
     */
    public String getMyPageHost() {
        return trimSlash(getProperty(COMPONENT_ID, "my_page_url"));
    }

    private static String getProperty(String componentId, String key) {
        try {
            IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(componentId);
            if (bean == null) {
                bean = AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);
            }
            return bean == null ? "" : bean.getProperty(key, "");
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String trimSlash(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
