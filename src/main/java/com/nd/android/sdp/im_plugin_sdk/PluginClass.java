package com.nd.android.sdp.im_plugin_sdk;

/**
 * Marks a class of the IM screens that plugins may be handed (a chat fragment, ...); plugins
 * keep and read their values on it by key.
 */
public interface PluginClass {

    Object get(String key);

    void put(String key, Object data);
}
