package com.nd.hy.android.commons.bus;

/**
 * Receives events posted on the e-learning {@link EventBus}.
 *
 * @param <T> the type of the event data
 */
public interface EventReceiver<T> {

    void onEvent(String eventName, T data);
}
