/*
 * Wraps a prepare notice as a Runnable. create captures the plugin and the VideoState, and run
 * forwards both to NotificationService.notifyVideoPrepare.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnVideoPrepareRunnable implements Runnable {

    private final VideoPlugin plugin;
    /**
     * Held by reference, so run passes the state object as it is when run executes, not a
     * snapshot.
     */
    private final VideoState state;

    private OnVideoPrepareRunnable(VideoPlugin plugin, VideoState state) {
        this.plugin = plugin;
        this.state = state;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, VideoState state) {
        return new OnVideoPrepareRunnable(plugin, state);
    }

    @Override
    public void run() {
        NotificationService.notifyVideoPrepare(plugin, state);
    }
}
