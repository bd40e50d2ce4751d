/*
 * Wraps a volume-change notice as a Runnable. create captures the plugin and the volume, and run
 * forwards both to NotificationService.notifyVolumeChange.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnVolumeChangeRunnable implements Runnable {

    private final VideoPlugin plugin;
    /**
     * Fixed at create time, so each new volume needs its own Runnable.
     */
    private final int volume;

    private OnVolumeChangeRunnable(VideoPlugin plugin, int volume) {
        this.plugin = plugin;
        this.volume = volume;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, int volume) {
        return new OnVolumeChangeRunnable(plugin, volume);
    }

    @Override
    public void run() {
        NotificationService.notifyVolumeChange(plugin, volume);
    }
}
