/*
 * Raw Func1 that returns NotificationService.isVideoPlayerStopTarget for a plugin. It holds no
 * fields, so create returns one shared instance.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class OnVideoPlayerStopFunc implements Func1 {

    private static final OnVideoPlayerStopFunc instance = new OnVideoPlayerStopFunc();

    private OnVideoPlayerStopFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object plugin) {
        // Any non-null argument that is not a Plugin throws ClassCastException.
        return NotificationService.isVideoPlayerStopTarget((Plugin) plugin);
    }
}
