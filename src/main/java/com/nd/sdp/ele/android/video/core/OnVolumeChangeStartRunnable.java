/*
 * Wraps the start of a volume change as a Runnable. create captures the plugin and the volume, and
 * run forwards them to NotificationService.notifyVolumeChangeStart.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnVolumeChangeStartRunnable implements Runnable {

    private final VideoPlugin plugin;
    /**
     * Captured once, so run reports the volume as it was when create was called.
     */
    private final int volume;

    private OnVolumeChangeStartRunnable(VideoPlugin plugin, int volume) {
        this.plugin = plugin;
        this.volume = volume;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, int volume) {
        return new OnVolumeChangeStartRunnable(plugin, volume);
    }

    @Override
    public void run() {
        NotificationService.notifyVolumeChangeStart(plugin, volume);
    }
}
