/*
 * Captures a VideoPlugin and the long position where a gesture seek ended, and on run hands both
 * to NotificationService.notifyGestureSeekEnd.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnGestureSeekEndRunnable implements Runnable {

    private final VideoPlugin plugin;

    /**
     * Fixed at creation, so the reported position is the one passed to create even if playback
     * moves before run executes.
     */
    private final long position;

    private OnGestureSeekEndRunnable(VideoPlugin plugin, long position) {
        this.plugin = plugin;
        this.position = position;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, long position) {
        return new OnGestureSeekEndRunnable(plugin, position);
    }

    @Override
    public void run() {
        NotificationService.notifyGestureSeekEnd(plugin, position);
    }
}
