/*
 * Contract for the event mechanism through which components register handlers by event name and
 * fire them. Handlers are keyed by event name, component id and handler name, with an optional
 * sync flag. triggerEvent and triggerEventAsync fire without returning results, while
 * triggerEventSync returns an array of MapScriptable results. IEventHandler objects can also be
 * attached directly by event name.
 */
package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ApfIllegalStateException;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 异步事件机制扩展协议接口
 *
 */
public interface IApfEvent {
    void registerEvent(Context context, String eventName, String componentId, String handlerName);
    void registerEvent(Context context, String eventName, String componentId, String handlerName, boolean isSync);
    boolean eventHasRegister(String eventName) throws ApfIllegalStateException;

    void triggerEvent(Context context, String eventName, MapScriptable params);
    void triggerEventAsync(Context context, String eventName, MapScriptable params);


    /**
     * Unlike registerEvent, this takes handlerName before componentId, so arguments copied from a
     * register call must be reordered.
     */
    void unRegisterEvent(Context context, String eventName, String handlerName, String componentId, boolean isSync);

    void addEventHandler(String eventName, IEventHandler handler);
    com.nd.smartcan.appfactory.component.IEventHandler getEventHandler(String eventName);


    MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable params);
}
