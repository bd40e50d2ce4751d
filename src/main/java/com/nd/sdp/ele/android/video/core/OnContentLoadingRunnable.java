/*
 * Captures a VideoPlugin and an int loading progress at creation, and on run hands both to
 * NotificationService.notifyContentLoading.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnContentLoadingRunnable implements Runnable {

    private final VideoPlugin plugin;

    /**
     * Fixed at creation, so each posted Runnable reports the progress it was created with, even if
     * several are queued before any runs.
     */
    private final int progress;

    private OnContentLoadingRunnable(VideoPlugin plugin, int progress) {
        this.plugin = plugin;
        this.progress = progress;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, int progress) {
        return new OnContentLoadingRunnable(plugin, progress);
    }

    @Override
    public void run() {
        NotificationService.notifyContentLoading(plugin, progress);
    }
}
