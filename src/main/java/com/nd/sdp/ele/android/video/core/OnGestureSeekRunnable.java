/*
 * Captures a VideoPlugin, the current position and the target seekTo during a gesture seek, and on
 * run hands all three to NotificationService.notifyGestureSeek.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnGestureSeekRunnable implements Runnable {

    private final VideoPlugin plugin;

    private final long position;

    private final long seekTo;

    private OnGestureSeekRunnable(VideoPlugin plugin, long position, long seekTo) {
        this.plugin = plugin;
        this.position = position;
        this.seekTo = seekTo;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * position and seekTo are both long, so swapping them at a call site compiles without error;
     * they reach notifyGestureSeek in the order given here.
     */
    public static Runnable create(VideoPlugin plugin, long position, long seekTo) {
        return new OnGestureSeekRunnable(plugin, position, seekTo);
    }

    @Override
    public void run() {
        NotificationService.notifyGestureSeek(plugin, position, seekTo);
    }
}
