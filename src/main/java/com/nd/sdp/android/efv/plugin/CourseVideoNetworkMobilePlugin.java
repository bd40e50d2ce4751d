/*
 * Ignores mobile-network changes unless the player is full screen; in full screen it passes them
 * on to the stock VideoNetworkMobilePlugin.
 */
package com.nd.sdp.android.efv.plugin;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.plugins.network.VideoNetworkMobilePlugin;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;

public class CourseVideoNetworkMobilePlugin extends VideoNetworkMobilePlugin {

    public CourseVideoNetworkMobilePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onChange(NetworkType type) {
        if (!isFullScreen()) {
            return;
        }
        super.onChange(type);
    }
}
