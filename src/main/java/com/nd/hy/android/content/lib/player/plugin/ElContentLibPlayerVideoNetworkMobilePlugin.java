/*
 * Mobile-network change handling for the video player that passes each status change to the
 * inherited VideoNetworkMobilePlugin logic only while the player is in full screen. Changes that
 * arrive in any other mode are dropped.
 */
package com.nd.hy.android.content.lib.player.plugin;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.plugins.network.VideoNetworkMobilePlugin;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ElContentLibPlayerVideoNetworkMobilePlugin extends VideoNetworkMobilePlugin {

    /**
     * 监听移动网络切换的插件，仅在全屏时处理网络变化
     *
     * @param pluginContext 插件的上下文
     * @param mPluginEntry  插件的实体类
     */
    public ElContentLibPlayerVideoNetworkMobilePlugin(PluginContext pluginContext, PluginEntry mPluginEntry) {
        super(pluginContext, mPluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onChange(NetworkType status) {
        // isFullScreen comes from the parent class. Outside full screen the status is ignored, not
        // queued, so a change seen while windowed is not replayed on entering full screen.
        if (isFullScreen()) {
            super.onChange(status);
        }
    }

}
