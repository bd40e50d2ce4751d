package com.trello.rxlifecycle;

import rx.Observable;

/**
 * Stands in for RxLifecycle 0.x's ActivityLifecycleProvider (the served 0.6.1 aar needs RxJava 1.1; see RxLifecycle): an activity's
 * lifecycle events, and transformers that end a subscription at an event.
 */
public interface ActivityLifecycleProvider {

    /** The activity's lifecycle events as they happen. */
    Observable<ActivityEvent> lifecycle();

    /** Ends the source when the given event comes. */
    <T> Observable.Transformer<T, T> bindUntilEvent(ActivityEvent event);

    /** Ends the source at the event that undoes the one current at subscription (create - destroy, ...). */
    <T> Observable.Transformer<T, T> bindToLifecycle();
}
