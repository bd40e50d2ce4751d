package com.nd.android.censorsdk;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * Reads the censor sdk's settings from the service configuration of a component.
 */
public final class CensorSdkManager {

    private CensorSdkManager() {
    }

    /**
     * @param componentId the component whose service configuration holds the setting
     * @param key         the property name
     * @param isName      true for a plain value (a service name); false for an address, which is
     *                    handed back ending with "/" so that paths can be appended
     * @return the value, or "" when it is not configured
     */
    public static String getServerUrl(String componentId, String key, boolean isName) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(componentId);
        String value = bean == null ? null : bean.getProperty(key, null);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (!isName && !value.endsWith("/")) {
            value = value + "/";
        }
        return value;
    }
}
