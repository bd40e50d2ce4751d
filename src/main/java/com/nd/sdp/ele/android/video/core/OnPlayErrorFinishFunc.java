/*
 * Raw Func1 that hands a plugin to NotificationService.isPlayErrorFinishTarget and returns its
 * answer. It keeps no state, so create returns one shared instance.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class OnPlayErrorFinishFunc implements Func1 {

    private static final OnPlayErrorFinishFunc instance = new OnPlayErrorFinishFunc();

    private OnPlayErrorFinishFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object plugin) {
        // A non-null argument that is not a Plugin throws ClassCastException at this cast.
        return NotificationService.isPlayErrorFinishTarget((Plugin) plugin);
    }
}
