/*
 * Captures a VideoPlugin and an enabled flag for the tool bar, and on run passes both to
 * NotificationService.notifyToolBarStateChanged.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnToolBarStateChangedRunnable implements Runnable {

    private final VideoPlugin plugin;

    /**
     * Final and set once, so the flag delivered is the one given to create, even if the tool bar
     * state changes again before run executes.
     */
    private final boolean enabled;

    private OnToolBarStateChangedRunnable(VideoPlugin plugin, boolean enabled) {
        this.plugin = plugin;
        this.enabled = enabled;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, boolean enabled) {
        return new OnToolBarStateChangedRunnable(plugin, enabled);
    }

    @Override
    public void run() {
        NotificationService.notifyToolBarStateChanged(plugin, enabled);
    }
}
