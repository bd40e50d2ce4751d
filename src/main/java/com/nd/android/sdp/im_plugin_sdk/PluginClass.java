package com.nd.android.sdp.im_plugin_sdk;

/**
 * Marks a class of the IM screens that plugins may be handed (a chat fragment, ...).
 */
public interface PluginClass {
}
