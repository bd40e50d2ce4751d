package com.nd.android.coresdk.common.environmentConfig;

import com.nd.sdp.android.proxylayer.configProxy.ConfigProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IMConfigManager {

    private static final Map<String, String> sOverrides = new ConcurrentHashMap<>();

    /**
     * Points one of the IM core's services at another address (another environment, a local
     * server), in place of the configured one; a null value goes back to the configuration.
     */
    public static void setConfig(String key, String value) {
        if (value == null) {
            sOverrides.remove(key);
        } else {
            sOverrides.put(key, value);
        }
    }

    /**
     * Every key is read under this component's namespace. A missing key yields "" rather than
     * null, which callers treat as "use the default".
     */
    public static String getConfig(String key) {
        String value = sOverrides.get(key);
        if (value != null) {
            return value;
        }
        return ConfigProxy.getService("com.nd.sdp.component.im.im-coresdk", key, "");

    }

    public IMConfigManager(){if(false){
        System.out.println(ImAppFix.class);
    }
    }
}
