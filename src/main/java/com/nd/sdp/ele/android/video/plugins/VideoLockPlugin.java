package com.nd.sdp.ele.android.video.plugins;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * The lock of the player's screen ({@code @+id/video_lock}): while locked, a tap only shows or
 * hides the lock button and the picture takes no gestures.
 */
public class VideoLockPlugin extends VideoPlugin {

    public VideoLockPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    /** Shows or hides the lock button. */
    public void updateLockView(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }
}
