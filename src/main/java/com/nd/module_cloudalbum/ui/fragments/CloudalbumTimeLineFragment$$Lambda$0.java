/*
 * RxJava Action1 that casts each emitted item to Void and passes it to a
 * CloudalbumTimeLineFragment handler, so it only suits streams of Void events.
 */
package com.nd.module_cloudalbum.ui.fragments;

import rx.functions.Action1;

final /* synthetic */ class CloudalbumTimeLineFragment$$Lambda$0 implements Action1 {
    private final CloudalbumTimeLineFragment arg$1;

    CloudalbumTimeLineFragment$$Lambda$0(CloudalbumTimeLineFragment cloudalbumTimeLineFragment) {
        this.arg$1 = cloudalbumTimeLineFragment;
    }

    @Override
    public void call(Object obj) {
        this.arg$1._lambda$showOperation$0$CloudalbumTimeLineFragment((Void) obj);
    }
}
