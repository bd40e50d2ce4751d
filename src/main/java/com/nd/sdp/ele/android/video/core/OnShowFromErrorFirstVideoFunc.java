/*
 * Raw Func1 that checks a plugin with NotificationService.isShowFromErrorListener and returns the
 * result. It holds no state, so create hands out one shared instance.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class OnShowFromErrorFirstVideoFunc implements Func1 {

    private static final OnShowFromErrorFirstVideoFunc instance = new OnShowFromErrorFirstVideoFunc();

    private OnShowFromErrorFirstVideoFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the same object on every call. That works because the function reads nothing but its
     * argument.
     */
    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object plugin) {
        // Calls isShowFromErrorListener; the next step uses asShowFromErrorListener.
        return NotificationService.isShowFromErrorListener((VideoPlugin) plugin);
    }
}
