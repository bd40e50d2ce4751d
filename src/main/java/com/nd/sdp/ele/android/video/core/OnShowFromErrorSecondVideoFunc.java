/*
 * Raw Func1 that returns whatever NotificationService.asShowFromErrorListener gives for a
 * VideoPlugin. It is stateless, so create returns one shared instance.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class OnShowFromErrorSecondVideoFunc implements Func1 {

    private static final OnShowFromErrorSecondVideoFunc instance = new OnShowFromErrorSecondVideoFunc();

    private OnShowFromErrorSecondVideoFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object plugin) {
        // The result is typed Object only because Func1 is used raw. A non-null argument that is
        // not a VideoPlugin throws ClassCastException.
        return NotificationService.asShowFromErrorListener((VideoPlugin) plugin);
    }
}
