/*
 * Holds one language entry: its display label, the alias Android resources use for it, and its
 * name, each an empty string by default.
 */
package com.nd.smartcan.appfactory.businessInterface.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 语言信息
 */
public class ConfigLanguage {
    /**
     * 显示名称
     */
    public String mDisplay = "";

    /**
     * 该语言 android 里在 Resources 配置别名
     */
    public String mAliasAndroid = "";

    /**
     * 该语言名称
     */
    public String mName = "";

    public ConfigLanguage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
