/*
 * Captures a VideoPlugin and the brightness at the moment a change begins, and on run hands both
 * to NotificationService.notifyBrightnessChangeStart. Both values are final, so the Runnable can
 * run later without seeing newer state.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnBrightnessChangeStartRunnable implements Runnable {

    private final VideoPlugin plugin;

    private final int brightness;

    private OnBrightnessChangeStartRunnable(VideoPlugin plugin, int brightness) {
        this.plugin = plugin;
        this.brightness = brightness;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * No range check is made on brightness here, so any int is passed through unchanged.
     */
    public static Runnable create(VideoPlugin plugin, int brightness) {
        return new OnBrightnessChangeStartRunnable(plugin, brightness);
    }

    @Override
    public void run() {
        NotificationService.notifyBrightnessChangeStart(plugin, brightness);
    }
}
