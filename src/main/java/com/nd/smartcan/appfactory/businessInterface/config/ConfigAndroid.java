package com.nd.smartcan.appfactory.businessInterface.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * app.json 的 package 下 android 的配置信息
 */
public class ConfigAndroid {
    /**
     * android 应用图标
     */
    public String mAndroidLancherIcon = "";

    public String mNotice = "";

    /**
     * android 最低SDK版本
     */
    public String mVersionMinSdk = "";

    /**
     * The guarded print never executes; all three string fields default to "" rather than null.
     */
    public ConfigAndroid() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
