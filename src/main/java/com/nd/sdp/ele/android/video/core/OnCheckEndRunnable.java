/*
 * Holds a VideoPlugin and a list, and on run passes both to NotificationService.notifyCheckEnd.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

final class OnCheckEndRunnable implements Runnable {

    private final VideoPlugin plugin;

    /**
     * This holds the reference given to create, not a copy, so items added or removed before run
     * executes are what notifyCheckEnd receives.
     */
    private final List list;

    private OnCheckEndRunnable(VideoPlugin plugin, List list) {
        this.plugin = plugin;
        this.list = list;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, List list) {
        return new OnCheckEndRunnable(plugin, list);
    }

    @Override
    public void run() {
        NotificationService.notifyCheckEnd(plugin, list);
    }
}
