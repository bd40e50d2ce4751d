package com.nd.android.react.wrapper.core.event;

import java.util.Map;

/**
 * Sees each event a react page raises before it is dispatched.
 */
public interface ReactEventInterceptor {
    /**
     * @return true to stop the event
     */
    boolean triggerEvent(String eventName, Map<String, Object> eventParam);
}
