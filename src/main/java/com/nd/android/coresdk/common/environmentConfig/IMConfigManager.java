package com.nd.android.coresdk.common.environmentConfig;

import com.nd.sdp.android.proxylayer.configProxy.ConfigProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

public class IMConfigManager {

    /**
     * Every key is read under this component's namespace. A missing key yields "" rather than
     * null, which callers treat as "use the default".
     */
    public static String getConfig(String key) {

        return ConfigProxy.getService("com.nd.sdp.component.im.im-coresdk", key, "");

    }

    public IMConfigManager(){if(false){
        System.out.println(ImAppFix.class);
    }
    }
}
