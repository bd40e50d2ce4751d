/*
 * Captures a VideoPlugin and an int brightness at creation, and on run hands both to
 * NotificationService.notifyBrightnessChange. The value is fixed when create is called, so a later
 * change is not seen by this instance.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnBrightnessChangeRunnable implements Runnable {

    private final VideoPlugin plugin;

    private final int brightness;

    private OnBrightnessChangeRunnable(VideoPlugin plugin, int brightness) {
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
        return new OnBrightnessChangeRunnable(plugin, brightness);
    }

    @Override
    public void run() {
        NotificationService.notifyBrightnessChange(plugin, brightness);
    }
}
