/*
 * Raw Func1 that returns NotificationService.isPlayErrorTarget for the given plugin. It holds no
 * fields, so create hands every caller the same instance.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class OnPlayErrorFunc implements Func1 {

    private static final OnPlayErrorFunc instance = new OnPlayErrorFunc();

    private OnPlayErrorFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object plugin) {
        // Any non-null argument that is not a Plugin fails here with ClassCastException.
        return NotificationService.isPlayErrorTarget((Plugin) plugin);
    }
}
