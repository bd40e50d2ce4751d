package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfEvent;
import com.nd.smartcan.appfactory.component.ApfIllegalStateException;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Events between components, carried by the component manager (the "cmp" protocol).
 */
public class ApfEventImp implements IApfEvent {
    private static final String TAG = "ApfEventImp";

    /**
     * Standalone event handlers by class path, created once.
     */
    private final Map<String, IEventHandler> mEventHandlers = new ConcurrentHashMap<>();

    @Override
    public void registerEvent(Context context, String eventName, String componentId, String handlerName) {
        registerEvent(context, eventName, componentId, handlerName, true);
    }

    @Override
    public void registerEvent(Context context, String eventName, String componentId, String handlerName, boolean isSync) {
        ComponentManager manager = getComponentManager();
        if (manager != null) {
            manager.registerEvent(context, eventName, componentId, handlerName, isSync);
        }
    }

    @Override
    public boolean eventHasRegister(String eventName) throws ApfIllegalStateException {
        ComponentManager manager = getComponentManager();
        if (manager == null) {
            throw new ApfIllegalStateException("the app factory is not initialised");
        }
        return manager.eventHasRegister(eventName);
    }

    @Override
    public void triggerEvent(Context context, String eventName, MapScriptable params) {
        ComponentManager manager = getComponentManager();
        if (manager != null && !TextUtils.isEmpty(eventName)) {
            manager.triggerEvent(context, eventName, params, null);
        }
    }

    @Override
    public void triggerEventAsync(Context context, String eventName, MapScriptable params) {
        ComponentManager manager = getComponentManager();
        if (manager != null && !TextUtils.isEmpty(eventName)) {
            manager.triggerEventAsync(context, eventName, params, null);
        }
    }

    @Override
    public void unRegisterEvent(Context context, String eventName, String handlerName, String componentId, boolean isSync) {
        ComponentManager manager = getComponentManager();
        if (manager != null) {
            manager.unRegisterEvent(context, eventName, componentId, handlerName, isSync);
        }
    }

    @Override
    public void addEventHandler(String classPath, IEventHandler handler) {
        if (!TextUtils.isEmpty(classPath) && handler != null) {
            mEventHandlers.put(classPath, handler);
        }
    }

    @Override
    public IEventHandler getEventHandler(String classPath) {
        return TextUtils.isEmpty(classPath) ? null : mEventHandlers.get(classPath);
    }

    @Override
    public MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable params) {
        ComponentManager manager = getComponentManager();
        if (manager == null || TextUtils.isEmpty(eventName)) {
            return null;
        }
        return manager.triggerEventSync(context, eventName, params, null);
    }

    private ComponentManager getComponentManager() {
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        IResourceProtocol protocol = protocolManager == null ? null : protocolManager.getProtocol("cmp");
        if (protocol instanceof ComponentManager) {
            return (ComponentManager) protocol;
        }
        Logger.w(TAG, "no component manager");
        return null;
    }
}
