package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * Runnable that passes a plugin and a list to the onContentLoadingComplete handler in
 * NotificationService. The list reference is kept as given.
 */
final class NotificationService$$Lambda$6 implements Runnable {

    private final VideoPlugin plugin;

    private final List list;

    private NotificationService$$Lambda$6(VideoPlugin plugin, List list) {
        this.plugin = plugin;
        this.list = list;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable lambdaFactory$(VideoPlugin plugin, List list) {
        return new NotificationService$$Lambda$6(plugin, list);
    }

    @Override
    public void run() {
        NotificationService._lambda$onContentLoadingComplete$3(plugin, list);
    }
}
