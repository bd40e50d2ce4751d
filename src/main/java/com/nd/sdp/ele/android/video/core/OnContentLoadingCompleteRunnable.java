/*
 * Holds a VideoPlugin and the list produced when content loading completes, and on run passes both
 * to NotificationService.notifyContentLoadingComplete.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

final class OnContentLoadingCompleteRunnable implements Runnable {

    private final VideoPlugin plugin;

    /**
     * This holds the reference given to create, not a copy, so later changes to the list before
     * run executes are passed along.
     */
    private final List list;

    private OnContentLoadingCompleteRunnable(VideoPlugin plugin, List list) {
        this.plugin = plugin;
        this.list = list;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, List list) {
        return new OnContentLoadingCompleteRunnable(plugin, list);
    }

    @Override
    public void run() {
        NotificationService.notifyContentLoadingComplete(plugin, list);
    }
}
