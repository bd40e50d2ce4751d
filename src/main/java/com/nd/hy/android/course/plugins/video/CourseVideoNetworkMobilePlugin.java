/*
 * Passes network-type changes to the base mobile-network plugin only while the player is full
 * screen. In the normal-size layout, the base class's change handling is skipped entirely.
 */
package com.nd.hy.android.course.plugins.video;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.plugins.network.VideoNetworkMobilePlugin;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseVideoNetworkMobilePlugin extends VideoNetworkMobilePlugin {

    public CourseVideoNetworkMobilePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onChange(NetworkType type) {
        if (isFullScreen()) {
            super.onChange(type);
        }
    }
}
