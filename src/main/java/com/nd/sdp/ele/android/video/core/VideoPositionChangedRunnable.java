/*
 * Runnable that calls onVideoPositionChanged directly on the plugin captured by create.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class VideoPositionChangedRunnable implements Runnable {
    private final VideoPlugin plugin;

    private VideoPositionChangedRunnable(VideoPlugin plugin) {
        this.plugin = plugin;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each call builds a new instance bound to the given plugin.
     */
    public static Runnable create(VideoPlugin plugin) {
        return new VideoPositionChangedRunnable(plugin);
    }

    @Override
    public void run() {
        plugin.onVideoPositionChanged();
    }
}
