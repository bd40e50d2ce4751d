package com.nd.smartcan.appfactory.vm;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.frame.event.IEventDispatcher;

import java.util.Map;

/**
 * Passes an event raised in one kind of page (component, web or React) to the event centres of
 * every registered protocol, the sender's own excepted.
 */
public class AppFactoryEventDispatcher implements IEventDispatcher {
    private static final String TAG = "AppFactoryEventDispatcher";
    private static final String[] PROTOCOLS = {"cmp", "http", "react"};

    @Override
    public void triggerEvent(IComponentContext context, String event, Map param, IEventCenterManager sender) {
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        if (protocolManager == null) {
            Logger.w(TAG, "the app factory is not initialised, event dropped: " + event);
            return;
        }
        for (String name : PROTOCOLS) {
            IResourceProtocol protocol = protocolManager.getProtocol(name);
            IEventCenterManager center = protocol == null ? null : protocol.getEventCenterManager();
            if (center == null || center == sender
                    || (sender != null && sender.getType() != null && sender.getType().equals(center.getType()))) {
                continue;
            }
            try {
                center.triggerEvent(context, event, param);
            } catch (Exception e) {
                Logger.w(TAG, "event " + event + " to " + name + " failed: " + e.getMessage());
            }
        }
    }
}
