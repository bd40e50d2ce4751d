package com.nd.smartcan.frame.event;

import java.util.Map;

/**
 * A place events can be sent to (components, web pages, react pages).
 */
public interface IEventCenterManager {

    /**
     * Sends an event raised in the given component context.
     */
    void triggerEvent(IComponentContext context, String event, Map param);

    /**
     * The kind of receivers, e.g. "cmp" or "React".
     */
    String getType();
}
