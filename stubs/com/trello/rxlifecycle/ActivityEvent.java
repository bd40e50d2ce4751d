package com.trello.rxlifecycle;

/**
 * Stands in for RxLifecycle 0.x's ActivityEvent (the served 0.6.1 aar needs RxJava 1.1; see RxLifecycle): the lifecycle events of an
 * activity that subscriptions can be bound to.
 */
public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
