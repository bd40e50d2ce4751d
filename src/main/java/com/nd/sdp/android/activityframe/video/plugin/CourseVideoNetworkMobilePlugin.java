/*
 * Narrows the parent mobile-network plugin so that network changes arriving outside full screen
 * are dropped. The class stores no missed change, so it passes nothing on when full screen is
 * entered later.
 */
package com.nd.sdp.android.activityframe.video.plugin;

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
    public void onChange(NetworkType currentNetworkType) {
        //仅在全屏时处理网络切换
        if (isFullScreen()) {
            super.onChange(currentNetworkType);
        }
    }
}
