package com.nd.sdp.android.plugin.pinfo;

/**
 * Names the binder to fetch: the plugin that publishes it and the provider name it is published
 * under. The fetcher may rewrite pluginName (old package names, hyphens).
 */
public class BinderInfo {

    public String pluginName;
    public String pluginDesc;
    public String binderProviderName;
}
