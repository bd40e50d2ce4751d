/*
 * Wraps a loading-rate notice as a Runnable. create captures the plugin and the rate, and run
 * passes them to NotificationService.notifyVideoLoadingRate.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class OnVideoLoadingRateRunnable implements Runnable {

    private final VideoPlugin plugin;
    /**
     * The value is fixed at create time, so a later change in rate needs a new Runnable.
     */
    private final float rate;

    private OnVideoLoadingRateRunnable(VideoPlugin plugin, float rate) {
        this.plugin = plugin;
        this.rate = rate;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlugin plugin, float rate) {
        return new OnVideoLoadingRateRunnable(plugin, rate);
    }

    @Override
    public void run() {
        NotificationService.notifyVideoLoadingRate(plugin, rate);
    }
}
