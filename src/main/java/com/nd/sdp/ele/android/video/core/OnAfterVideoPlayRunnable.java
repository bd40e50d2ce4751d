/*
 * Wraps one after-play notice as a Runnable, so it can be handed on and fired later. create
 * captures the plugin, video and position, and run passes all three unchanged to
 * NotificationService.notifyAfterVideoPlay.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnAfterVideoPlayRunnable implements Runnable {

    private final VideoPlugin plugin;
    private final Video video;
    private final long position;

    private OnAfterVideoPlayRunnable(VideoPlugin plugin, Video video, long position) {
        this.plugin = plugin;
        this.video = video;
        this.position = position;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The constructor is private, so this factory is the only way to build one. Each call makes a
     * new instance because every event carries its own video and position.
     */
    public static Runnable create(VideoPlugin plugin, Video video, long position) {
        return new OnAfterVideoPlayRunnable(plugin, video, position);
    }

    @Override
    public void run() {
        NotificationService.notifyAfterVideoPlay(plugin, video, position);
    }
}
