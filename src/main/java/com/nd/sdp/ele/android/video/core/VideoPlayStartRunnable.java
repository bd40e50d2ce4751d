/*
 * Runnable that calls onVideoPlayStart directly on the plugin captured by create, without going
 * through NotificationService.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class VideoPlayStartRunnable implements Runnable {
    private final VideoPlugin plugin;

    private VideoPlayStartRunnable(VideoPlugin plugin) {
        this.plugin = plugin;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Makes a new instance for each plugin, since the plugin is fixed at construction.
     */
    public static Runnable create(VideoPlugin plugin) {
        return new VideoPlayStartRunnable(plugin);
    }

    @Override
    public void run() {
        plugin.onVideoPlayStart();
    }
}
