package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Runnable that carries a plugin, the current position and the seek target, and passes all three
 * to the onGestureSeek handler in NotificationService when run.
 */
final class NotificationService$$Lambda$36 implements Runnable {

    private final VideoPlugin plugin;

    private final long position;

    private final long seekTo;

    private NotificationService$$Lambda$36(VideoPlugin plugin, long position, long seekTo) {
        this.plugin = plugin;
        this.position = position;
        this.seekTo = seekTo;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable lambdaFactory$(VideoPlugin plugin, long position, long seekTo) {
        return new NotificationService$$Lambda$36(plugin, position, seekTo);
    }

    @Override
    public void run() {
        NotificationService._lambda$onGestureSeek$26(plugin, position, seekTo);
    }
}
