/*
 * Wraps a loading-progress notice as a Runnable. create captures the plugin and the progress, and
 * run forwards both to NotificationService.notifyVideoLoading.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnVideoLoadingRunnable implements Runnable {

    private final VideoPlugin plugin;
    /**
     * Captured once at create time, so running the same Runnable twice reports the same progress.
     */
    private final float progress;

    private OnVideoLoadingRunnable(VideoPlugin plugin, float progress) {
        this.plugin = plugin;
        this.progress = progress;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, float progress) {
        return new OnVideoLoadingRunnable(plugin, progress);
    }

    @Override
    public void run() {
        NotificationService.notifyVideoLoading(plugin, progress);
    }
}
