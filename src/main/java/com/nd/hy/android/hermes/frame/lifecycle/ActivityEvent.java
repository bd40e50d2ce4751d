package com.nd.hy.android.hermes.frame.lifecycle;

/**
 * The steps of an activity's life, as pages announce them to what is bound to their life.
 */
public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
