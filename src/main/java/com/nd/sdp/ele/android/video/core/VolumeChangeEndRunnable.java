/*
 * Runnable that calls onVolumeChangeEnd directly on the plugin captured by create, without going
 * through NotificationService.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class VolumeChangeEndRunnable implements Runnable {

    private final VideoPlugin plugin;

    private VolumeChangeEndRunnable(VideoPlugin plugin) {
        this.plugin = plugin;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each call builds a new instance tied to the given plugin.
     */
    public static Runnable create(VideoPlugin plugin) {
        return new VolumeChangeEndRunnable(plugin);
    }

    @Override
    public void run() {
        plugin.onVolumeChangeEnd();
    }
}
