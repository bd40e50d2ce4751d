/*
 * Wraps a seek notice as a Runnable. create captures the plugin and the target position, and run
 * passes them to NotificationService.notifyVideoSeek.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnVideoSeekRunnable implements Runnable {

    private final VideoPlugin plugin;
    private final long position;

    private OnVideoSeekRunnable(VideoPlugin plugin, long position) {
        this.plugin = plugin;
        this.position = position;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a new instance per seek because each one carries its own position.
     */
    public static Runnable create(VideoPlugin plugin, long position) {
        return new OnVideoSeekRunnable(plugin, position);
    }

    @Override
    public void run() {
        NotificationService.notifyVideoSeek(plugin, position);
    }
}
