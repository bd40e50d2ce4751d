/*
 * Resolves two independent base URLs, one under ENTITY_GROUP_URL and one under IM_CORE_API, each
 * with its own static cache and built-in default.
 */
package com.nd.android.coresdk.common.environmentConfig;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CoreUrlConfig {

    private static String coreUrl;
    private static String coreApiUrl;


    public static String getCoreUrl() {
        // The cache test uses isEmpty, not a null check, so an empty configured value is replaced
        // by the default before it is cached. With no override and an empty configured value, the
        // first call caches the default, and later calls return it without reading configuration
        // again.
        if (TextUtils.isEmpty(coreUrl)) {
            coreUrl = IMConfigManager.getConfig("ENTITY_GROUP_URL");
            if (TextUtils.isEmpty(coreUrl)) {
                coreUrl = "https://imcore.service.example/v0.2/api";
            }
        }
        return coreUrl;
    }


    /**
     * Independent of getCoreUrl, with its own key and cache. Note that the default here uses
     * https.
     */
    public static String getCoreApiUrl() {
        if (TextUtils.isEmpty(coreApiUrl)) {

            coreApiUrl = IMConfigManager.getConfig("IM_CORE_API");
            if (TextUtils.isEmpty(coreApiUrl)) {
                coreApiUrl = "https://imcoreapi.service.example/v1.0/api";
            }
        }
        return coreApiUrl;
    }

    public CoreUrlConfig(){if(false){
        System.out.println(ImAppFix.class);
    }
    }
}
