package com.nd.android.socialshare.config;

/**
 * The share platforms' keys, from the share component's properties (empty when not configured).
 */
public class CmpProperty {

    public static String getYoumenAppkey() {
        return ShareComponent.getConfigValue("youmeng_appkey");
    }

    public static String getSinaAppKey() {
        return ShareComponent.getConfigValue("sina_appkey");
    }

    public static String getWeixinAppId() {
        return ShareComponent.getConfigValue("weixin_appid");
    }

    public static String getWeixinSecret() {
        return ShareComponent.getConfigValue("weixin_secret");
    }

    public static String getQQAppId() {
        return ShareComponent.getConfigValue("qq_appid");
    }

    public static String getQQAppKey() {
        return ShareComponent.getConfigValue("qq_appkey");
    }
}
