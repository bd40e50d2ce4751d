/*
 * Wraps a VideoPlugin in a Runnable whose run calls the plugin's onContentLoadingStart, so that
 * callback can be handed to code that executes a Runnable later.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

final class ContentLoadingStartRunnable implements Runnable {

    private final VideoPlugin plugin;

    private ContentLoadingStartRunnable(VideoPlugin plugin) {
        this.plugin = plugin;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Runnable create(VideoPlugin plugin) {
        return new ContentLoadingStartRunnable(plugin);
    }

    @Override
    public void run() {
        plugin.onContentLoadingStart();
    }
}
