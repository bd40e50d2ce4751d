/*
 * Captures a VideoPlugin and a full-screen flag at creation, and on run passes both to
 * NotificationService.notifyBeforeFullScreen. The flag delivered is the one given to create, even
 * if state changes before the Runnable executes.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnBeforeFullScreenRunnable implements Runnable {

    private final VideoPlugin plugin;

    private final boolean fullScreen;

    private OnBeforeFullScreenRunnable(VideoPlugin plugin, boolean fullScreen) {
        this.plugin = plugin;
        this.fullScreen = fullScreen;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null plugin is stored as given and is only passed on when run executes.
     */
    public static Runnable create(VideoPlugin plugin, boolean fullScreen) {
        return new OnBeforeFullScreenRunnable(plugin, fullScreen);
    }

    @Override
    public void run() {
        NotificationService.notifyBeforeFullScreen(plugin, fullScreen);
    }
}
