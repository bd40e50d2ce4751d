package com.nd.hy.android.commons.bridge;

import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.util.Ln;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lets parts of the e-learning pages call each other's methods by name: an object registers its
 * {@link ExportMethod} methods ({@link #registerAnnotatedClass(Object)}), others call them with
 * {@link #call(String, Object...)}. Objects are held weakly; the last registered for a name wins.
 */
public final class MethodBridge {

    private static final Map<String, Entry> METHODS = new ConcurrentHashMap<>();

    private MethodBridge() {
    }

    private static final class Entry {
        final WeakReference<Object> target;
        final Method method;

        Entry(Object target, Method method) {
            this.target = new WeakReference<>(target);
            this.method = method;
        }
    }

    public static void registerAnnotatedClass(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                ExportMethod export = method.getAnnotation(ExportMethod.class);
                if (export != null) {
                    method.setAccessible(true);
                    METHODS.put(export.name(), new Entry(target, method));
                }
            }
        }
    }

    public static void unregisterAnnotatedClass(Object target) {
        for (Map.Entry<String, Entry> e : METHODS.entrySet()) {
            Object registered = e.getValue().target.get();
            if (registered == null || registered == target) {
                METHODS.remove(e.getKey());
            }
        }
    }

    /** The method's result; null when no live object has a method of that name. */
    public static Object call(String name, Object... args) {
        Entry entry = METHODS.get(name);
        Object target = entry == null ? null : entry.target.get();
        if (target == null) {
            return null;
        }
        try {
            return entry.method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    /** The method's result, or the default when there is no such method or it gives nothing. */
    @SuppressWarnings("unchecked")
    public static <T> T callSafe(String name, T defaultValue, Object... args) {
        try {
            Object result = call(name, args);
            return result == null ? defaultValue : (T) result;
        } catch (RuntimeException e) {
            Ln.e(e);
            return defaultValue;
        }
    }
}
