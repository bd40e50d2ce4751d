package com.nd.sdp.im.common.utils.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection helpers; creation failures give null instead of exceptions.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * A new instance of the class by its no-argument constructor (also a private one), null on
     * failure.
     */
    public static <T> T createNoArgumentInstanceFromClass(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new, empty instance of the object's class, null on failure.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createNoArgumentInstance(T object) {
        if (object == null) {
            return null;
        }
        return (T) createNoArgumentInstanceFromClass(object.getClass());
    }

    public static Object createInstanceByName(String className) {
        Class<?> clazz = getClass(className);
        return clazz == null ? null : createNoArgumentInstanceFromClass(clazz);
    }

    public static <T> T createByConstructor(Class<T> clazz) {
        return createNoArgumentInstanceFromClass(clazz);
    }

    /**
     * A new instance by the constructor whose parameters take the arguments, null on failure.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createByConstructor(Class<T> clazz, Object[] args) {
        if (clazz == null) {
            return null;
        }
        if (args == null || args.length == 0) {
            return createNoArgumentInstanceFromClass(clazz);
        }
        for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length != args.length) {
                continue;
            }
            boolean match = true;
            for (int i = 0; i < types.length && match; i++) {
                match = args[i] == null ? !types[i].isPrimitive() : wrap(types[i]).isInstance(args[i]);
            }
            if (match) {
                try {
                    constructor.setAccessible(true);
                    return (T) constructor.newInstance(args);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * The first type argument of the class's generic superclass (for {@code class A extends B<X>}
     * it is X), null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getTypicalClass(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > 0) {
                    Type arg = args[0];
                    if (arg instanceof Class) {
                        return (Class<T>) arg;
                    }
                    if (arg instanceof ParameterizedType) {
                        return (Class<T>) ((ParameterizedType) arg).getRawType();
                    }
                }
            }
        }
        return null;
    }

    /**
     * A new instance of {@link #getTypicalClass(Class)}.
     */
    public static Object createTypicalInstance(Class<?> clazz) {
        Class<?> typical = getTypicalClass(clazz);
        return typical == null ? null : createNoArgumentInstanceFromClass(typical);
    }

    public static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The public or declared method, null when there is none.
     */
    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            try {
                Method method = clazz.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e1) {
                return null;
            }
        }
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
