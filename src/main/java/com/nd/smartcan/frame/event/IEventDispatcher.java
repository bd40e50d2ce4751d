package com.nd.smartcan.frame.event;

import java.util.Map;

/**
 * Forwards an event raised in a container to the other event centers.
 */
public interface IEventDispatcher {

    /**
     * @param sender the event center the event came from (not sent back to it)
     */
    void triggerEvent(IComponentContext context, String event, Map param, IEventCenterManager sender);
}
