/*
 * Resolves the URL stored under APP_MENU_URL, falling back to a built-in default when it is empty.
 * It caches the first non-empty result statically, so later configuration changes are not read.
 */
package com.nd.android.coresdk.common.environmentConfig;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 小应用url配置信息获取类
 *
 */
public class CoreToolsUrlConfig {

    private static String coreToolsUrl;

    public static String getCoreToolsUrl() {
        if (TextUtils.isEmpty(coreToolsUrl)) {
            coreToolsUrl = IMConfigManager.getConfig("APP_MENU_URL");
            if (TextUtils.isEmpty(coreToolsUrl)) {
                coreToolsUrl = "https://im-tools.service.example/v0.1";
            }
        }
        return coreToolsUrl;
    }

    public CoreToolsUrlConfig(){if(false){
        System.out.println(ImAppFix.class);
    }
    }
}
