/*
 * Raw Func1 that returns NotificationService.isVideoFinishTarget for a plugin. It keeps no state,
 * so create hands out one shared instance.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class OnVideoFinishFunc implements Func1 {

    private static final OnVideoFinishFunc instance = new OnVideoFinishFunc();

    private OnVideoFinishFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object plugin) {
        // Any non-null argument that is not a Plugin throws ClassCastException here.
        return NotificationService.isVideoFinishTarget((Plugin) plugin);
    }
}
