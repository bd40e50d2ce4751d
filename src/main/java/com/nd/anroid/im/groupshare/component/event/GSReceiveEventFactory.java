/*
 * Keeps one process-wide table of group-share event handlers, keyed by each handler's method name,
 * and both registers them with the app framework and dispatches incoming calls to them. The
 * constructor fills the table with the file-delete, group-dismissed and file-register handlers.
 * registerDefaultEvent then records the component id and registers every handler that has an event
 * name, and registerEvent adds further handlers later using that stored id. onReceiveEvent looks a
 * handler up by method name and returns whatever map that handler produces.
 */
package com.nd.anroid.im.groupshare.component.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

/**
 * 群共享接收事件工厂.<br>
 * 通过这个工厂来分发事件
 *
 */
public final class GSReceiveEventFactory {
    private static volatile GSReceiveEventFactory sInstance = null;
    /**
     * Keyed by method name, not event name; the first handler added under a name is kept.
     */
    private Map<String, IReceiveEvent> mReceiveEvents = new HashMap<String, IReceiveEvent>();
    /**
     * Set only by registerDefaultEvent, so registerEvent called before it registers with a null
     * component id.
     */
    private String mComponentId;

    /**
     * Double-checked lazy init. sInstance is volatile, so a thread that sees it non-null outside
     * the lock also sees the fully constructed factory.
     */
    public static GSReceiveEventFactory getInstance() {
        if (sInstance == null) {
            synchronized (GSReceiveEventFactory.class) {
                if (sInstance == null) {
                    sInstance = new GSReceiveEventFactory();
                }
            }
        }
        return sInstance;
    }

    private GSReceiveEventFactory() {
        initEvent();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 初始化需要处理的事件
     */
    private void initEvent() {
        addReceiveEvent(new ReceiveEvent_FileDeleteObserver());
        addReceiveEvent(new ReceiveEvent_GroupDismissedObserver());
        addReceiveEvent(new ReceiveEvent_RigesterGroupFile());
    }

    /**
     * 注册默认的事件
     *
     * @param componentId 组件Id
     */
    public void registerDefaultEvent(Context context, String componentId) {
        mComponentId = componentId;
        // For each handler, the framework receives the event name, this component id, the method
        // name it should call back with, and the sync flag. Handlers with an empty event name stay
        // in the table for dispatch but are not registered.
        for (Map.Entry<String, IReceiveEvent> entry : mReceiveEvents.entrySet()) {
            IReceiveEvent recieveEvent = entry.getValue();
            if (!TextUtils.isEmpty(recieveEvent.getEventName())) {
                Log.e("gshare", "registerDefaultEvent:" + recieveEvent.getEventName());
                AppFactory.instance()
                        .registerEvent(context, recieveEvent.getEventName(), componentId, recieveEvent.getMethodName(), recieveEvent.isSyn());

            }
        }
    }

    /**
     * 手动注册一个事件
     *
     * @param context 上下文
     * @param event   事件
     */
    public void registerEvent(Context context, IReceiveEvent event) {
        if (context == null) {
            return;
        }
        if (event == null) {
            return;
        }
        // A handler whose method name is already taken is dropped without notice, so no second
        // framework registration happens.
        if (addReceiveEvent(event)) {
            if (!TextUtils.isEmpty(event.getEventName())) {
                AppFactory.instance().registerEvent(context, event.getEventName(), mComponentId, event.getMethodName(), event.isSyn());
            }
        }
    }

    private boolean addReceiveEvent(IReceiveEvent recieveEvent) {
        if (mReceiveEvents.containsKey(recieveEvent.getMethodName())) {
            return false;
        } else {
            mReceiveEvents.put(recieveEvent.getMethodName(), recieveEvent);
            return true;
        }
    }

    /**
     * 判断是否含有这个事件的处理方式
     *
     * @param componentEventName componentEventName
     * @return 是否包含这个事件
     */
    public boolean containsEvent(String componentEventName) {
        // Expects a method name such as delete_file, since that is the map key.
        return mReceiveEvents.containsKey(componentEventName);
    }

    /**
     * 将组件事件分发给对应的处理者。
     *
     * @param context            上下文
     * @param componentEventName 事件的key
     */
    public MapScriptable onReceiveEvent(Context context, String componentEventName, MapScriptable par) {
        if (context == null || TextUtils.isEmpty(componentEventName)) {
            return null;
        }

        MapScriptable returnPar = null;
        // An unknown method name yields null, the same as a null context or an empty name.
        if (mReceiveEvents.containsKey(componentEventName)) {
            IReceiveEvent recieveEvent = mReceiveEvents.get(componentEventName);
            returnPar = recieveEvent.onRecieveEvent(context, par);
        }
        return returnPar;
    }
}
