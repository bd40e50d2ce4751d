/*
 * Forwards component configuration lookups to one pluggable implementation, chosen once when the
 * class is loaded. A static initializer takes the first entry of the list that
 * ServiceLoaderUtils.getFromServiceLoaderAndSort returns for IConfigProxy. Both static getters
 * delegate to that entry; when there is none, they log an error and hand back the caller's
 * default.
 */
package com.nd.sdp.android.proxylayer.configProxy;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class ConfigProxy {

    private static final String TAG = "ConfigProxy";
    /**
     * Stays null when the service lookup found nothing, and no shown code assigns it after class
     * initialization.
     */
    private static IConfigProxy mConfigProxy;

    static {
        List<IConfigProxy> creators = ServiceLoaderUtils
                .getFromServiceLoaderAndSort(IConfigProxy.class);
        if (!creators.isEmpty()) {
            mConfigProxy = creators.get(0);
        }
    }

    public ConfigProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getProperty(String pComponentName, String pPropertyName, String pDefault) {
        String defaultValue = pDefault;
        if (null == mConfigProxy) {
            LogProxy.e(TAG, "can't found any implementation for IConfigProxy");
        } else {
            defaultValue = mConfigProxy.getProperty(pComponentName, pPropertyName, pDefault);
        }

        return defaultValue;
    }

    /**
     * Uses the same fallback as getProperty: with no implementation, getService(c, s, "x") logs
     * the error and returns "x" unchanged.
     */
    public static String getService(String pComponentName, String pServiceName, String pDefault) {
        String defaultValue = pDefault;
        if (null == mConfigProxy) {
            LogProxy.e(TAG, "can't found any implementation for IConfigProxy");
        } else {
            defaultValue = mConfigProxy.getService(pComponentName, pServiceName, pDefault);
        }

        return defaultValue;
    }
}
