package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Runnable that carries a plugin and an integer progress value and forwards them to the
 * onContentLoading handler in NotificationService.
 */
final class NotificationService$$Lambda$5 implements Runnable {

    private final VideoPlugin plugin;

    private final int progress;

    private NotificationService$$Lambda$5(VideoPlugin plugin, int progress) {
        this.plugin = plugin;
        this.progress = progress;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable lambdaFactory$(VideoPlugin plugin, int progress) {
        return new NotificationService$$Lambda$5(plugin, progress);
    }

    @Override
    public void run() {
        NotificationService._lambda$onContentLoading$2(plugin, progress);
    }
}
