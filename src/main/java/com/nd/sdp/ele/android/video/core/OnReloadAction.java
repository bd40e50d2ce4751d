/*
 * Binds a list into an RxJava Action1. Each VideoPlugin passed to call gets that list through
 * NotificationService.notifyReload.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.functions.Action1;

final class OnReloadAction implements Action1<VideoPlugin> {

    /**
     * Held by reference and not copied, so changes the caller makes to the list before call runs
     * are what the plugin receives.
     */
    private final List list;

    private OnReloadAction(List list) {
        this.list = list;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1<VideoPlugin> create(List list) {
        return new OnReloadAction(list);
    }

    @Override
    public void call(VideoPlugin plugin) {
        NotificationService.notifyReload(list, plugin);
    }
}
