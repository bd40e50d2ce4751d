/*
 * RxJava Action1 that calls onShowFromError on each listener it receives. Unlike the plugin
 * actions here, it calls the listener directly rather than going through NotificationService, and
 * create returns one shared instance.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.core.listener.OnShowFromErrorListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class OnShowFromErrorListenerAction implements Action1<OnShowFromErrorListener> {

    private static final OnShowFromErrorListenerAction instance = new OnShowFromErrorListenerAction();

    private OnShowFromErrorListenerAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1<OnShowFromErrorListener> create() {
        return instance;
    }

    @Override
    public void call(OnShowFromErrorListener listener) {
        // A null listener throws NullPointerException here.
        listener.onShowFromError();
    }
}
