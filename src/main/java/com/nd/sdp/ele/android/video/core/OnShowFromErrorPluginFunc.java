/*
 * Raw Func1 that returns NotificationService.isShowFromErrorTarget for a plugin. It has no fields,
 * so every create call returns the same instance.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class OnShowFromErrorPluginFunc implements Func1 {

    private static final OnShowFromErrorPluginFunc instance = new OnShowFromErrorPluginFunc();

    private OnShowFromErrorPluginFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object plugin) {
        // Accepts any Plugin, which is broader than the VideoPlugin casts used by the two
        // VideoFunc classes.
        return NotificationService.isShowFromErrorTarget((Plugin) plugin);
    }
}
