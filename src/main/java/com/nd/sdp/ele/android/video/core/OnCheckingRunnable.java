/*
 * Captures a VideoPlugin and the Video being checked, and on run passes both to
 * NotificationService.notifyChecking.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnCheckingRunnable implements Runnable {

    private final VideoPlugin plugin;

    /**
     * This is the same Video reference given to create, so changes to that object before run
     * executes are visible to the notification.
     */
    private final Video video;

    private OnCheckingRunnable(VideoPlugin plugin, Video video) {
        this.plugin = plugin;
        this.video = video;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, Video video) {
        return new OnCheckingRunnable(plugin, video);
    }

    @Override
    public void run() {
        NotificationService.notifyChecking(plugin, video);
    }
}
