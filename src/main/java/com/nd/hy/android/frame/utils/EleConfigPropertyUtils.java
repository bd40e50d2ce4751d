package com.nd.hy.android.frame.utils;

import com.nd.hy.android.configs.NewElearningConfigs;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * Reads a component's hosts from the app's service properties, which are keyed "channel_key"
 * (e.g. "elearning2_gateway").
 */
public class EleConfigPropertyUtils {

    /** Property of the configuration component that turns on the multi-project mode. */
    private static final String KEY_MULTI_PROJECT = "multi_project_mode";

    private static EleConfigPropertyUtils sInstance;

    public static synchronized EleConfigPropertyUtils getInstatce() {
        if (sInstance == null) {
            sInstance = new EleConfigPropertyUtils();
        }
        return sInstance;
    }

    /**
     * The service property "channel_key" of the given component, or null when not set.
     */
    public static String getServerHost(String componentId, String channel, String key) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(componentId);
        if (bean == null) {
            return null;
        }
        return bean.getProperty(channel + "_" + key, null);
    }

    /** Whether the app serves several e-learning projects (the user picks one). */
    public boolean IsMutilProjectMode() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getComponentConfigBean(NewElearningConfigs.COMPONENT_ID);
        return bean != null && bean.getPropertyBool(KEY_MULTI_PROJECT, false);
    }
}
