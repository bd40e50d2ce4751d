package com.nd.hy.android.commons.bus;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The e-learning components' bus of named events, on the app's bus
 * ({@link com.nd.android.commons.bus.EventBus}, delivery on the main thread). A sticky event is
 * also kept and handed to receivers registered later, until cleared.
 */
public final class EventBus {

    private static final String TAG = "EleEventBus";

    private static final Map<Object, com.nd.android.commons.bus.EventReceiver<Object>> sAdapters = new ConcurrentHashMap<>();
    private static final Map<Object, List<com.nd.android.commons.bus.EventReceiver<Object>>> sAnnotated = new ConcurrentHashMap<>();
    private static final Map<String, Object> sSticky = new HashMap<>();
    private static final Object NO_DATA = new Object();

    private EventBus() {
    }

    public static void registerReceiver(final EventReceiver<?> receiver, String... eventNames) {
        if (receiver == null || eventNames == null) {
            return;
        }
        com.nd.android.commons.bus.EventReceiver<Object> adapter = sAdapters.get(receiver);
        if (adapter == null) {
            adapter = new com.nd.android.commons.bus.EventReceiver<Object>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onEvent(String eventName, Object data) {
                    ((EventReceiver<Object>) receiver).onEvent(eventName, data);
                }
            };
            sAdapters.put(receiver, adapter);
        }
        subscribe(adapter, eventNames);
    }

    public static void unregisterReceiver(EventReceiver<?> receiver) {
        if (receiver == null) {
            return;
        }
        com.nd.android.commons.bus.EventReceiver<Object> adapter = sAdapters.remove(receiver);
        if (adapter != null) {
            com.nd.android.commons.bus.EventBus.unregisterReceiver(adapter);
        }
    }

    /** Registers every {@link ReceiveEvents} method of the object (and its super classes). */
    public static void registerAnnotatedReceiver(Object target) {
        if (target == null || sAnnotated.containsKey(target)) {
            return;
        }
        List<com.nd.android.commons.bus.EventReceiver<Object>> receivers = new ArrayList<>();
        sAnnotated.put(target, receivers);
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                ReceiveEvents ann = method.getAnnotation(ReceiveEvents.class);
                if (ann == null || method.getParameterTypes().length > 1) {
                    continue;
                }
                method.setAccessible(true);
                MethodReceiver receiver = new MethodReceiver(target, method);
                receivers.add(receiver);
                subscribe(receiver, ann.name());
            }
        }
    }

    public static void unregisterAnnotatedReceiver(Object target) {
        if (target == null) {
            return;
        }
        List<com.nd.android.commons.bus.EventReceiver<Object>> receivers = sAnnotated.remove(target);
        if (receivers != null) {
            for (com.nd.android.commons.bus.EventReceiver<Object> receiver : receivers) {
                com.nd.android.commons.bus.EventBus.unregisterReceiver(receiver);
            }
        }
    }

    public static void postEvent(String eventName) {
        postEvent(eventName, null);
    }

    public static void postEvent(String eventName, Object data) {
        com.nd.android.commons.bus.EventBus.postEvent(eventName, data);
    }

    public static void postEventSticky(String eventName) {
        postEventSticky(eventName, null);
    }

    /** Posts the event and keeps it for receivers registered later. */
    public static void postEventSticky(String eventName, Object data) {
        if (eventName == null) {
            return;
        }
        synchronized (sSticky) {
            sSticky.put(eventName, data == null ? NO_DATA : data);
        }
        postEvent(eventName, data);
    }

    public static void clearStickyEvents(String... eventNames) {
        if (eventNames == null) {
            return;
        }
        synchronized (sSticky) {
            for (String name : eventNames) {
                sSticky.remove(name);
            }
        }
    }

    private static void subscribe(com.nd.android.commons.bus.EventReceiver<Object> receiver, String... eventNames) {
        com.nd.android.commons.bus.EventBus.registerReceiver(receiver, eventNames);
        for (String name : eventNames) {
            Object data;
            synchronized (sSticky) {
                data = sSticky.get(name);
            }
            if (data != null) {
                receiver.onEvent(name, data == NO_DATA ? null : data);
            }
        }
    }

    /** Calls an annotated method, with the data when the method takes a parameter that fits it. */
    private static final class MethodReceiver implements com.nd.android.commons.bus.EventReceiver<Object> {
        private final Object target;
        private final Method method;

        MethodReceiver(Object target, Method method) {
            this.target = target;
            this.method = method;
        }

        @Override
        public void onEvent(String eventName, Object data) {
            Class<?>[] types = method.getParameterTypes();
            try {
                if (types.length == 0) {
                    method.invoke(target);
                } else if (data == null ? !types[0].isPrimitive() : box(types[0]).isInstance(data)) {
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

        private static Class<?> box(Class<?> type) {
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
            return type == short.class ? Short.class : type == byte.class ? Byte.class : Character.class;
        }
    }
}
