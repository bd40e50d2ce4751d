package com.nd.im.friend.sdk.baseSupplier;

import android.text.TextUtils;

import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;

/**
 * Where the friend service lives. The base URL is the "FRIEND_URL" service entry of the
 * im-coresdk component; without it the default below is used. Every DAO builds its resource
 * URI from this base on each call.
 */
public final class FriendFactory {

    public static final String CONFIG_KEY = "FRIEND_URL";
    public static final String DEFAULT_BASE_URL = "https://im-friend.apps.example/v0.1";

    private static volatile String sBaseUrl;

    private FriendFactory() {
    }

    public static String getBaseUrl() {
        String url = sBaseUrl;
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            url = IMConfigManager.getConfig(CONFIG_KEY);
        } catch (Throwable e) {
            url = null;
        }
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_BASE_URL;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        sBaseUrl = url;
        return url;
    }

    /**
     * Overrides the configured base (tests, or a host app pointing at another server); null or
     * empty goes back to the configuration.
     */
    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }
}
