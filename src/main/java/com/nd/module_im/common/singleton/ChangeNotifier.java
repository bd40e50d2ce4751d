/*
 * Process-wide change signal: notifyChanged emits a null item on a PublishSubject, and subscribers
 * to observeChanges see only signals sent after they subscribe.
 */
package com.nd.module_im.common.singleton;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ChangeNotifier {

    private static final ChangeNotifier sInstance = new ChangeNotifier();
    private PublishSubject<Void> subject = PublishSubject.create();

    public static ChangeNotifier getInstance() {
        return sInstance;
    }

    private ChangeNotifier() {
    }

    public void notifyChanged() {
        subject.onNext(null);
    }

    /**
     * 监听数据发生变更
     */
    public Observable<Void> observeChanges() {
        // When a subscriber falls behind, only the newest pending signal is kept.
        return subject.asObservable().onBackpressureLatest();
    }
}
