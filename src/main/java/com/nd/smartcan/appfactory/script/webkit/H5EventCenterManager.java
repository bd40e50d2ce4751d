package com.nd.smartcan.appfactory.script.webkit;

import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.webview.JsEventCenterManager;

import java.util.Map;

/**
 * The event centre of the web page protocol: a native event reaches every open web page that
 * listens for it.
 */
public class H5EventCenterManager implements IEventCenterManager {
    private final H5ManagerImp mManager;

    public H5EventCenterManager(H5ManagerImp manager) {
        mManager = manager;
    }

    @Override
    public void triggerEvent(IComponentContext context, String event, Map param) {
        JsEventCenterManager.getInstance().triggerEvent(context, event, param);
    }

    @Override
    public String getType() {
        return JsEventCenterManager.getInstance().getType();
    }
}
