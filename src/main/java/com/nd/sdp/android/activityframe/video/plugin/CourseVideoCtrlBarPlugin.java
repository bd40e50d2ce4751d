/*
 * Extends the player's control bar so that its button clicks are ignored once the current
 * resource's trial viewing limit has been reached. The plugin registers itself with the event bus
 * on load and unregisters on unload. On each click it reads the VideoPlayerVo from the player's
 * argument bundle and compares the current time, in milliseconds, with the trial limit, which is
 * in seconds.
 */
package com.nd.sdp.android.activityframe.video.plugin;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.activityframe.sdk.model.VideoPlayerVo;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.plugins.bar.CtrlBarPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 控制条插件
 */
public class CourseVideoCtrlBarPlugin extends CtrlBarPlugin {

    public CourseVideoCtrlBarPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Paired with the unregister call in onUnLoad, so the plugin is registered as a receiver
        // only while it is loaded.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onClick(View v) {
        //试看结束后，不响应控制条按钮点击
        if (!isExperienceEnd()) {
            super.onClick(v);
        }
    }

    /**
     * 试看结束
     */
    private boolean isExperienceEnd() {
        // A missing player, bundle or resource yields false, so clicks still reach the parent.
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            Bundle bundle = player.getArguments();
            if (bundle != null) {
                VideoPlayerVo resource = (VideoPlayerVo) bundle.getSerializable(VideoPlayerVo.class.getSimpleName());
                long timeMs = getTime();//毫秒
                if (resource != null) {
                    int experSec = (int) resource.getExperiencePos();//秒
                    if (experSec > 0) {
                        // For example, experSec 30 gives a limit of 30000 ms, and a time of 30000
                        // or more counts as ended. A limit of 0 or less means no trial limit, and
                        // the method falls through to false.
                        return timeMs >= experSec * 1000;
                    }
                }
            }
        }

        return false;
    }

}
