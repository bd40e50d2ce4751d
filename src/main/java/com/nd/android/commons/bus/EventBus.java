package com.nd.android.commons.bus;

import android.os.Handler;
import android.os.Looper;

import com.nd.android.commons.bus.ann.ReceiveEvents;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A process-wide bus of named events. Receivers are {@link EventReceiver}s registered for event
 * names, or objects whose methods carry {@link ReceiveEvents}. Events are delivered on the main
 * thread: at once when posted there, otherwise through the main looper.
 */
public final class EventBus {

    private static final String TAG = "EventBus";

    private static final Map<String, List<EventReceiver>> sReceivers = new ConcurrentHashMap<>();
    private static final Map<Object, List<AnnotatedReceiver>> sAnnotated = new ConcurrentHashMap<>();
    private static Handler sMainHandler;

    private EventBus() {
    }

    public static void registerReceiver(EventReceiver<?> receiver, String... eventNames) {
        if (receiver == null || eventNames == null) {
            return;
        }
        for (String name : eventNames) {
            if (name == null) {
                continue;
            }
            List<EventReceiver> list = sReceivers.get(name);
            if (list == null) {
                synchronized (sReceivers) {
                    list = sReceivers.get(name);
                    if (list == null) {
                        list = new CopyOnWriteArrayList<>();
                        sReceivers.put(name, list);
                    }
                }
            }
            if (!list.contains(receiver)) {
                list.add(receiver);
            }
        }
    }

    /** Removes the receiver from every event. */
    public static void unregisterReceiver(EventReceiver<?> receiver) {
        if (receiver == null) {
            return;
        }
        for (List<EventReceiver> list : sReceivers.values()) {
            list.remove(receiver);
        }
    }

    /** Registers every {@link ReceiveEvents} method of the object (and its super classes). */
    public static void registerAnnotatedReceiver(Object target) {
        if (target == null || sAnnotated.containsKey(target)) {
            return;
        }
        List<AnnotatedReceiver> receivers = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                ReceiveEvents ann = method.getAnnotation(ReceiveEvents.class);
                if (ann == null || method.getParameterTypes().length > 1) {
                    continue;
                }
                method.setAccessible(true);
                AnnotatedReceiver receiver = new AnnotatedReceiver(target, method);
                receivers.add(receiver);
                registerReceiver(receiver, ann.name());
            }
        }
        sAnnotated.put(target, receivers);
    }

    public static void unregisterAnnotatedReceiver(Object target) {
        if (target == null) {
            return;
        }
        List<AnnotatedReceiver> receivers = sAnnotated.remove(target);
        if (receivers != null) {
            for (AnnotatedReceiver receiver : receivers) {
                unregisterReceiver(receiver);
            }
        }
    }

    public static void postEvent(String eventName) {
        postEvent(eventName, null);
    }

    /** Delivers the event to its receivers on the main thread. */
    public static void postEvent(final String eventName, final Object data) {
        if (eventName == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(eventName, data);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    deliver(eventName, data);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static void deliver(String eventName, Object data) {
        List<EventReceiver> list = sReceivers.get(eventName);
        if (list == null) {
            return;
        }
        for (EventReceiver receiver : list) {
            try {
                receiver.onEvent(eventName, data);
            } catch (ClassCastException e) {
                Logger.w(TAG, "receiver of " + eventName + " does not take " + data);
            }
        }
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /** Calls an annotated method, with the data when the method takes a parameter that fits it. */
    private static final class AnnotatedReceiver implements EventReceiver<Object> {
        private final Object target;
        private final Method method;

        AnnotatedReceiver(Object target, Method method) {
            this.target = target;
            this.method = method;
        }

        @Override
        public void onEvent(String eventName, Object data) {
            try {
                if (method.getParameterTypes().length == 0) {
                    method.invoke(target);
                } else if (data == null ? !method.getParameterTypes()[0].isPrimitive()
                        : wrap(method.getParameterTypes()[0]).isInstance(data)) {
                    method.invoke(target, data);
                } else {
                    Logger.w(TAG, method.getName() + " does not take " + data);
                }
            } catch (IllegalAccessException e) {
                Logger.w(TAG, "invoke " + method.getName() + ": " + e.getMessage());
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                Logger.w(TAG, "receiver " + method.getName() + " failed: " + cause);
            }
        }

        private static Class<?> wrap(Class<?> type) {
            if (!type.isPrimitive()) {
                return type;
            }
            if (type == boolean.class) {
                return Boolean.class;
            }
            if (type == int.class) {
                return Integer.class;
            }
            if (type == long.class) {
                return Long.class;
            }
            if (type == double.class) {
                return Double.class;
            }
            if (type == float.class) {
                return Float.class;
            }
            if (type == short.class) {
                return Short.class;
            }
            if (type == byte.class) {
                return Byte.class;
            }
            return Character.class;
        }
    }
}
