package com.nd.android.react.wrapper.core.event;

import com.nd.android.react.wrapper.NdReactContext;

import java.util.Map;

/**
 * Delivers events raised by react pages to the app.
 */
public interface INdReactEventDispatch {
    void triggerEvent(NdReactContext reactContext, String eventName, Map<String, Object> eventParam);
}
