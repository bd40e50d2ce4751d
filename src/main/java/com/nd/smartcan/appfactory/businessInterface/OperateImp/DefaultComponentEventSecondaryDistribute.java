/*
 * Keeps a map from event name to a list of handlers. Each handler holds a weakly referenced target
 * object and the name of a method that takes (Context, MapScriptable). registerEventHandler
 * appends a handler and returns its random id. invokeEvent calls each live handler's method by
 * reflection, then removes handlers whose target has been collected. Removal by id drops the map
 * entry once its list is empty. The map and each list have separate locks, taken list before map
 * whenever both are held.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.Operate.IComponentEventSecondaryDistribute;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 二次分发事件，默认实现
 *
 */
public class DefaultComponentEventSecondaryDistribute implements IComponentEventSecondaryDistribute {

    private static final String TAG = DefaultComponentEventSecondaryDistribute.class.getSimpleName();

    /**
     * Guarded by synchronizing on the map itself, while each list is guarded by its own monitor.
     * After a removal, an event name stays mapped only if its list is still non-empty.
     */
    private Map<String, List<EventInfo>> mEventBus;

    public DefaultComponentEventSecondaryDistribute() {
        mEventBus = new HashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 注册组件间分发事件
     *
     * @param object             当前实现类的对象
     * @param instanceEventName  事件名
     * @param responseMethodName 响应事件名 原型 xxx(Context, MapScriptable)
     * @param extendInfo         扩展信息
     * @return 注册ID
     */
    @Override
    public String registerEventHandler(Object object,
                                       String instanceEventName,
                                       String responseMethodName,
                                       MapScriptable<String, String> extendInfo) {
        // A null target or an empty event or method name is logged and gives a null id instead of
        // an exception.
        if (object == null) {
            Logger.w(TAG, "registerEventHandler 参数 object 不能为空 ");
            return null;
        }

        if (TextUtils.isEmpty(instanceEventName) || TextUtils.isEmpty(responseMethodName)) {
            Logger.w(TAG, "registerEventHandler 参数 eventName 和 responseMethodName 不能为空 ");
            return null;
        }
        try {
            List<EventInfo> list;
            // The EventInfo, and so its id, is built once before the loop, so a retry adds the
            // same instance.
            EventInfo eventInfo = new EventInfo(object, responseMethodName, extendInfo);
            boolean added = false;
            // A concurrent removal may drop the list from the map after it is found under the map
            // lock but before its own lock is taken. The identity check, made under both locks,
            // ensures the handler goes into the list that is still mapped to the name; otherwise
            // the loop fetches or creates a fresh list.
            while (!added) {
                synchronized (mEventBus) {
                    list = mEventBus.get(instanceEventName);
                    if (list == null) {
                        list = new ArrayList<EventInfo>();
                        mEventBus.put(instanceEventName, list);
                    }
                }
                synchronized (list) {
                    synchronized (mEventBus) {
                        if (mEventBus.get(instanceEventName) == list) {
                            list.add(eventInfo);
                            added = true;
                        }
                    }
                }
            }
            // This UUID string is the only handle for later unregistering the handler.
            return eventInfo.getId();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 取消注册组件间分发事件
     *
     * @param instanceEventName 事件名
     * @param eventID           事件ID registerEventHandler方法的返回值
     */
    @Override
    public boolean unregisterEventHandler(String instanceEventName, String eventID) {
        // Wraps the single id in a list and uses the bulk removal. Returns false for an unknown or
        // empty event, and true otherwise, even when no handler had that id.
        if (TextUtils.isEmpty(instanceEventName) || TextUtils.isEmpty(eventID)) {
            Logger.w(TAG, "unregisterEventHandler 参数 eventName 和 eventID 不能为空 ");
            return false;
        }

        List<String> list = new ArrayList<String>();
        list.add(eventID);

        return unregisterEventHandler(instanceEventName, list);
    }

    /**
     * 执行事件
     *
     * @param context            调用者的上下文
     * @param instanceEventName  事件名
     * @param eventResponseParam 执行所带参数
     */
    @Override
    public boolean invokeEvent(Context context,
                               String instanceEventName,
                               MapScriptable<String, String> eventResponseParam) {

        if (context == null) {
            Logger.w(TAG, "invokeEvent 参数 context 不能为空 ");
            return false;
        }

        if (TextUtils.isEmpty(instanceEventName)) {
            Logger.w(TAG, "invokeEvent 参数 eventName 不能为空 ");
            return false;
        }

        List<EventInfo> eventList = null;
        try {

            // The list is fetched under the map lock and afterwards used under its own lock only.
            // A missing or empty list gives false.
            synchronized (mEventBus) {
                if (mEventBus.containsKey(instanceEventName)) {
                    eventList = mEventBus.get(instanceEventName);
                }
                if (eventList == null || eventList.isEmpty()) {
                    Logger.w(TAG, "内部注册事件不存在" + instanceEventName);
                    return false;
                }
            }

            // Collects the ids of handlers whose target object has already been collected, for
            // removal after the loop.
            List<String> delIDs = new ArrayList<>();

            // 反射处理
            synchronized (eventList) {
                // Iterates a copy, so a handler that registers or unregisters for this event while
                // being called does not break the loop. Handlers added during the loop are not
                // called in this round.
                for (EventInfo eventInfo : new ArrayList<>(eventList)) {
                    // A handler unregistered by an earlier handler of this loop is destroyed: skip it.
                    if (!eventList.contains(eventInfo)) {
                        continue;
                    }
                    Object object = eventInfo.getObject();
                    // Returns null once the target has been garbage collected, because only a weak
                    // reference is kept.
                    if (object == null) {
                        Logger.d(TAG, "弱引用对象为空,待删除该注册事件");
                        delIDs.add(eventInfo.getId());
                        continue;
                    }

                    String reflectMethodName = eventInfo.getResponseMethodName();
                    // The method is looked up by name with the parameter types (Context,
                    // MapScriptable). If it is not found, the handler is only logged and is not
                    // removed.
                    Method method = ReflectHelper
                            .getMethod(object.getClass(),
                                    reflectMethodName,
                                    new Class[]{Context.class, MapScriptable.class});
                    if (method != null) {
                        // The return value is ignored, and the same eventResponseParam is passed
                        // to each handler that is called.
                        ReflectHelper.invoke(method,
                                object,
                                new Object[]{context, eventResponseParam});
                        Logger.d(TAG, reflectMethodName + "反射完成");
                    } else {
                        Logger.w(TAG, instanceEventName + " 无法反射 " + reflectMethodName + ",请检查方法是否声明，参数是否匹配");
                    }
                }
            }

            // 再删除注册事件
            unregisterEventHandler(instanceEventName, delIDs);

            // A true result means the event had handlers, not that any method ran. An empty delIDs
            // makes the removal just before this a no-op.
            return true;
        } catch (Exception e) {
            // If anything in the block throws, the remaining handlers of this round are skipped,
            // collected entries stay until a later call, and false is returned.
            Logger.e(TAG, e.getMessage());
            return false;
        }

    }

    /**
     * Destroys and removes each handler whose id is in eventIDs. Returns false for an empty id
     * list or an unknown or empty event, and true otherwise.
     */
    private boolean unregisterEventHandler(String instanceEventName, List<String> eventIDs) {
        if (eventIDs == null || eventIDs.isEmpty()) {
            return false;
        }

        try {
            List<EventInfo> eventList = null;
            synchronized (mEventBus) {
                if (mEventBus.containsKey(instanceEventName)) {
                    eventList = mEventBus.get(instanceEventName);
                }
                if (eventList == null || eventList.isEmpty()) {
                    Logger.w(TAG, "内部注册事件不存在" + instanceEventName);
                    return false;
                }
            }
            synchronized (eventList) {
                // Builds the kept entries, then refills the same list with them; EventInfo ids no
                // longer in eventIDs are kept in order.
                List<EventInfo> newList = new ArrayList<EventInfo>();
                for (EventInfo eventInfo : eventList) {
                    // Null entries are neither kept nor destroyed, so the rebuild drops them as
                    // well.
                    if (eventInfo == null) {
                        continue;
                    }

                    if (eventIDs.contains(eventInfo.getId())) {
                        // A destroyed entry leaves the list, and the membership check in
                        // invokeEvent keeps a running round from calling it.
                        eventInfo.destroy();
                    } else {
                        newList.add(eventInfo);
                    }

                }
                // The same list object is refilled rather than replaced, so the map entry, and the
                // identity check in registerEventHandler, still point at it.
                eventList.clear();
                eventList.addAll(newList);
                synchronized (mEventBus) {
                    // The entry is dropped only if the list is now empty and the name still maps
                    // to this list, so a newer list put in by a concurrent registration is left
                    // alone.
                    if (newList.isEmpty() && mEventBus.get(instanceEventName) == eventList) {
                        mEventBus.remove(instanceEventName);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * One registered handler: a random id, the response method name, a weak reference to the
     * target so that registration does not keep the target alive, and the caller's extendInfo.
     */
    private static final class EventInfo {

        private String id;
        private String responseMethodName;
        private WeakReference<Object> weakReference;
        private MapScriptable<String, String> extendInfo;

        EventInfo(@NonNull Object object,
                  @NonNull String reflectMethodName,
                  MapScriptable<String, String> extendInfo) {
            // A random UUID makes ids distinct across handlers in practice, and removal by id
            // relies on that.
            id = UUID.randomUUID().toString();
            weakReference = new WeakReference<>(object);
            this.responseMethodName = reflectMethodName;
            this.extendInfo = extendInfo;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getId() {
            return id;
        }

        public String getResponseMethodName() {
            return responseMethodName;
        }

        public Object getObject() {
            return weakReference.get();
        }

        /**
         * After destroy, getId and getResponseMethodName return null and the reference field is
         * null, so getObject must not be called on a destroyed instance.
         */
        public void destroy() {
            id = null;
            responseMethodName = null;
            if (weakReference.get() != null) {
                weakReference.clear();
            }
            weakReference = null;
        }
    }
}
