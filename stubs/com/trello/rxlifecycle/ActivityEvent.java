package com.trello.rxlifecycle;

/**
 * Stands in for RxLifecycle 0.x's ActivityEvent (not served by Maven): the lifecycle events of an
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
