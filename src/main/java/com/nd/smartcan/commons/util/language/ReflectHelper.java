package com.nd.smartcan.commons.util.language;

import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection helpers that return null instead of throwing.
 */
public final class ReflectHelper {

    private static final String TAG = "ReflectHelper";

    private ReflectHelper() {
    }

    /** @return the loaded class, null when there is none of that name */
    public static Class<?> getClass(String className) {
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            Logger.w(TAG, "class not found: " + className);
            return null;
        }
    }

    /**
     * Finds a method of the class or its super classes, public or not.
     *
     * @return the method, made accessible; null when there is none
     */
    public static Method getMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the super class
            } catch (SecurityException e) {
                break;
            }
        }
        return null;
    }

    /**
     * Calls the method.
     *
     * @return its result; null when it could not be called
     * @throws RuntimeException a runtime exception the method threw
     */
    public static Object invoke(Method method, Object target, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Logger.w(TAG, "invoke " + method.getName() + " failed: " + e.getMessage());
            return null;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            Logger.w(TAG, "invoke " + method.getName() + " failed: " + cause);
            return null;
        }
    }

    /**
     * The actual type argument at the index of the generic super class, e.g. {@code User} for a
     * subclass of {@code BaseDao<User>} and index 0.
     *
     * @return the class, or {@code Object.class} when it can't be told
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getSuperClassGenericType(Class<?> clazz, int index) {
        Type type = clazz == null ? null : clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] params = ((ParameterizedType) type).getActualTypeArguments();
            if (index >= 0 && index < params.length) {
                Type param = params[index];
                if (param instanceof ParameterizedType) {
                    param = ((ParameterizedType) param).getRawType();
                }
                if (param instanceof Class) {
                    return (Class<T>) param;
                }
            }
        }
        return (Class<T>) Object.class;
    }
}
