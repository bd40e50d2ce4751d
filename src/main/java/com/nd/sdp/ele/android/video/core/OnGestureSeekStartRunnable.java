/*
 * Captures a VideoPlugin and the long position where a gesture seek began, and on run hands both
 * to NotificationService.notifyGestureSeekStart.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnGestureSeekStartRunnable implements Runnable {

    private final VideoPlugin plugin;

    /**
     * Fixed at creation, so the start position reported is the one passed to create even if
     * playback moves before run executes.
     */
    private final long position;

    private OnGestureSeekStartRunnable(VideoPlugin plugin, long position) {
        this.plugin = plugin;
        this.position = position;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, long position) {
        return new OnGestureSeekStartRunnable(plugin, position);
    }

    @Override
    public void run() {
        NotificationService.notifyGestureSeekStart(plugin, position);
    }
}
