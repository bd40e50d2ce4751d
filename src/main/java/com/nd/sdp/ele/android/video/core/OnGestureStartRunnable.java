/*
 * Wraps a gesture-start notice as a Runnable. create captures the plugin and the MotionEvent, and
 * run forwards both to NotificationService.notifyGestureStart.
 */
package com.nd.sdp.ele.android.video.core;

import android.view.MotionEvent;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnGestureStartRunnable implements Runnable {

    private final VideoPlugin plugin;
    /**
     * Holds the caller's MotionEvent object itself, so run sees that object's contents at the time
     * it executes.
     */
    private final MotionEvent event;

    private OnGestureStartRunnable(VideoPlugin plugin, MotionEvent event) {
        this.plugin = plugin;
        this.event = event;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, MotionEvent event) {
        return new OnGestureStartRunnable(plugin, event);
    }

    @Override
    public void run() {
        NotificationService.notifyGestureStart(plugin, event);
    }
}
