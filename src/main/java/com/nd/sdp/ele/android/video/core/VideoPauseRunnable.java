/*
 * Runnable that calls onVideoPause on the captured plugin directly, without going through
 * NotificationService.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class VideoPauseRunnable implements Runnable {
    private final VideoPlugin plugin;

    private VideoPauseRunnable(VideoPlugin plugin) {
        this.plugin = plugin;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a new instance per call because each one is bound to its own plugin.
     */
    public static Runnable create(VideoPlugin plugin) {
        return new VideoPauseRunnable(plugin);
    }

    @Override
    public void run() {
        plugin.onVideoPause();
    }
}
