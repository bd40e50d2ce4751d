package com.nd.paysdk.core.security;

import android.content.Context;

import java.util.Map;

/**
 * Reads the pay channel configuration of the app (see {@link ChannelConfig}).
 */
public final class ChannelConfigLoader {

    private ChannelConfigLoader() {
    }

    /** Payment component by its name. */
    public static Map<String, com.nd.paysdk.core.dispatch.ChannelConfig> loadChannelConfig(Context context) {
        return ChannelConfig.loadChannelConfig(context);
    }

    /** Payment component name by channel. */
    public static Map<String, String> loadChannelComponents(Context context) {
        return ChannelConfig.loadChannelComponents(context);
    }
}
