package com.nd.android.commons.bus;

/**
 * Receives events posted on the {@link EventBus}.
 *
 * @param <T> the type of the event data
 */
public interface EventReceiver<T> {

    void onEvent(String eventName, T data);
}
