package com.nd.ele.android.view.base.lazy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Components register here how to finish their deferred start ("ready" observables, keyed by
 * component or channel id); pages of the component wait for it before building their views. The
 * work runs once, on the first page that waits.
 */
public final class LazyInitManager {

    private static final Map<String, Observable<Boolean>> READY = new HashMap<>();

    private LazyInitManager() {
    }

    public static synchronized void putReadyObservable(String key, Observable<Boolean> ready) {
        READY.put(key, ready.cache());
    }

    /** The component's ready observable; one that emits true at once when nothing is registered. */
    public static synchronized Observable<Boolean> getReadyObservable(String key) {
        Observable<Boolean> ready = key == null ? null : READY.get(key);
        return ready == null ? Observable.just(true) : ready;
    }

    public static synchronized boolean hasReadyObservable(String key) {
        return READY.containsKey(key);
    }
}
