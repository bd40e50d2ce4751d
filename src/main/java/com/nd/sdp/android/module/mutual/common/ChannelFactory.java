package com.nd.sdp.android.module.mutual.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The channels of the e-learning tab, by channel name, in the order they were registered.
 */
public final class ChannelFactory {

    private static final Map<String, IChannelHelper> CHANNELS = new LinkedHashMap<>();
    private static OldElearningIChannelHelper sOldElearningChannelHelper;

    private ChannelFactory() {
    }

    public static synchronized void register(String channel, IChannelHelper helper) {
        CHANNELS.put(channel, helper);
        if (helper instanceof OldElearningIChannelHelper) {
            sOldElearningChannelHelper = (OldElearningIChannelHelper) helper;
        }
    }

    /**
     * The channel registered under the name, or null.
     */
    public static synchronized IChannelHelper getChannel(String channel) {
        return CHANNELS.get(channel);
    }

    public static synchronized boolean isContainChannel(String channel) {
        return CHANNELS.containsKey(channel);
    }

    /**
     * A read-only copy of the registered channels.
     */
    public static synchronized Map<String, IChannelHelper> getChannelMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(CHANNELS));
    }

    /**
     * The channel of the first e-learning version, or null when none is in the app.
     */
    public static synchronized OldElearningIChannelHelper getOldElearningChannelHelper() {
        return sOldElearningChannelHelper;
    }
}
