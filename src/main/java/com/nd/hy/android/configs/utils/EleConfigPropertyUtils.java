package com.nd.hy.android.configs.utils;

import android.text.TextUtils;

import com.nd.hy.android.configs.NewElearningConfigs;
import com.nd.hy.android.configs.protocol.ConfigsPlatfrom;
import com.nd.hy.android.configs.protocol.IPlatform;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * Reads the hosts of the configuration component from the app's service properties, which are
 * keyed "channel_key" (e.g. "elearning_tenant_api").
 */
public class EleConfigPropertyUtils {

    private static EleConfigPropertyUtils sInstance;

    public static synchronized EleConfigPropertyUtils getInstatce() {
        if (sInstance == null) {
            sInstance = new EleConfigPropertyUtils();
        }
        return sInstance;
    }

    /**
     * The platform of the current environment; the configured "elearning_configs_host" (when set)
     * replaces the formal platform's base url.
     */
    public IPlatform getServerPlatform() {
        final String host = getServerHost("elearning_configs", "host");
        if (!TextUtils.isEmpty(host)) {
            return new IPlatform() {
                @Override
                public String getBaseUrl() {
                    return host;
                }
            };
        }
        ProtocolConstant.ENV_TYPE env = AppFactory.instance().getConfigManager().getEnvironment();
        if (env == ProtocolConstant.ENV_TYPE.FORMAL) {
            return ConfigsPlatfrom.FORMAL;
        }
        return ConfigsPlatfrom.PRE_FORMAL;
    }

    /**
     * The service property "channel_key" of the configuration component, or null when not set.
     */
    public static String getServerHost(String channel, String key) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(NewElearningConfigs.COMPONENT_ID);
        if (bean == null) {
            return null;
        }
        return bean.getProperty(channel + "_" + key, null);
    }
}
