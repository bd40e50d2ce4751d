/*
 * Raw Func1 that returns NotificationService.isReloadTarget for a plugin. It is stateless, so
 * create returns a single shared instance.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class OnReloadFunc implements Func1 {

    private static final OnReloadFunc instance = new OnReloadFunc();

    private OnReloadFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object plugin) {
        // Casting to Plugin means any non-null argument of another type throws ClassCastException.
        return NotificationService.isReloadTarget((Plugin) plugin);
    }
}
