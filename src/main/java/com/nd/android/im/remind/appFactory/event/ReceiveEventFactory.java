package com.nd.android.im.remind.appFactory.event;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.remind.appFactory.event.impl.ReceiveEvent_AddNotify;
import com.nd.android.im.remind.appFactory.event.impl.ReceiveEvent_AppLanguageChanged;
import com.nd.android.im.remind.appFactory.event.impl.ReceiveEvent_SyncNotify;
import com.nd.android.im.remind.appFactory.event.impl.ReceiveEvent_UpdateAlarm;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The type Recieve event factory.
 *
 */
public final class ReceiveEventFactory {

    /**
     * The constant sInstance.
     */
    private static volatile ReceiveEventFactory sInstance = null;

    /**
     * The M receive event map.
     */
    private Map<String, IReceiveEvent> mReceiveEvents = new ConcurrentHashMap<>();

    /**
     * The M component id.
     */
    private String mComponentId;

    /**
     * 单例方法.
     *
     * @return the instance
     */
    public static ReceiveEventFactory getInstance() {
        // Double-checked lazy creation. The field is volatile, so the check outside the lock
        // promises that another thread sees a fully built instance.
        if (sInstance == null) {
            synchronized (ReceiveEventFactory.class) {
                if (sInstance == null) {
                    sInstance = new ReceiveEventFactory();
                }
            }
        }
        return sInstance;
    }

    private ReceiveEventFactory() {
        // The built-in handlers are put into the map while the instance is built, so containsEvent
        // works before registerEvent is called.
        initEvent();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Init event.
     */
    public void initEvent() {

        //同步闹铃更新
        addReceiveEvent(new ReceiveEvent_UpdateAlarm());

        //应用语言切换时，释放我的内存数据
        addReceiveEvent(new ReceiveEvent_AppLanguageChanged());

        // 添加到黑名单
        addReceiveEvent(new ReceiveEvent_AddNotify());

        // 同步黑名单
        addReceiveEvent(new ReceiveEvent_SyncNotify());
    }


    /**
     * Register event.
     *
     * @param context     the context
     * @param componentId the component id
     */
    public void registerEvent(Context context, String componentId) {
        // The component id is kept so handlers added or removed later are registered under the
        // same owner.
        mComponentId = componentId;
        try {
            // Handlers with an empty event name are kept locally but never registered with the
            // event bus. An exception thrown here stops the loop, so the remaining events go
            // unregistered.
            for (Map.Entry<String, IReceiveEvent> entry : mReceiveEvents.entrySet()) {
                IReceiveEvent event = entry.getValue();
                if (!TextUtils.isEmpty(event.getEventName())) {
                    AppFactory.instance().registerEvent(context, event.getEventName(), componentId,
                            event.getMethodName(), event.isSyn());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Register event.
     *
     * @param pContext the p context
     * @param pEvent   the p event
     */
    public void registerEvent(Context pContext, IReceiveEvent pEvent) {
        try {
            if (pContext == null || pEvent == null) {
                return;
            }

            // A handler whose method name is already present is turned away, and the first handler
            // with that name stays. mComponentId is null if this runs before the other
            // registerEvent.
            if (!addReceiveEvent(pEvent) || TextUtils.isEmpty(pEvent.getEventName())) {
                return;
            }

            AppFactory.instance().registerEvent(pContext, pEvent.getEventName(), mComponentId,
                    pEvent.getMethodName(), pEvent.isSyn());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregister event.
     *
     * @param pContext the p context
     * @param pEvent   the p event
     */
    public void unregisterEvent(Context pContext, IReceiveEvent pEvent) {
        if (pContext == null || pEvent == null) {
            return;
        }

        // The handler is removed by method name, so this removes whatever handler holds that name,
        // even if it is not pEvent.
        mReceiveEvents.remove(pEvent.getMethodName());

        IApfEvent eventMgt = AppFactory.instance().getIApfEvent();
        eventMgt.unRegisterEvent(pContext, pEvent.getEventName(), mComponentId,
                pEvent.getMethodName(), pEvent.isSyn());
    }

    /**
     * Add receive event boolean.
     *
     * @param recieveEvent the recieve event
     * @return the boolean
     */
    private boolean addReceiveEvent(final IReceiveEvent recieveEvent) {
        // Returns true only when the method name was new. A duplicate is not stored and does not
        // replace the existing handler.
        boolean flag = false;
        if (!mReceiveEvents.containsKey(recieveEvent.getMethodName())) {
            mReceiveEvents.put(recieveEvent.getMethodName(), recieveEvent);
            flag = true;
        }

        return flag;
    }

    /**
     * Contains event boolean.
     *
     * @param methodName the method name
     * @return the boolean
     */
    public boolean containsEvent(String methodName) {
        return mReceiveEvents.containsKey(methodName);
    }

    /**
     * On receive event map scriptable.
     *
     * @param context    the context
     * @param methodName the method name
     * @param par        the par
     * @return the map scriptable
     */
    public MapScriptable onReceiveEvent(Context context, String methodName, MapScriptable par) {
        MapScriptable result = null;
        do {
            // A null context or an empty method name returns null without calling any handler.
            if (context == null || TextUtils.isEmpty(methodName)) {
                break;
            }
            if (mReceiveEvents.containsKey(methodName)) {
                IReceiveEvent recieveEvent = mReceiveEvents.get(methodName);
                result = recieveEvent.onRecieveEvent(context, par);
            }
        } while (false);
        return result;
    }
}
