package com.nd.smartcan.appfactory.component;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * A standalone event receiver named by "anClass" in a component's event declaration.
 */
public interface IEventHandler {
    MapScriptable receiveEvent(SmcContext context, String methodName, MapScriptable param);
}
