package com.qihoo360.replugin.utils;

import java.lang.reflect.Method;

/*
 * Stand-in for RePlugin's com.qihoo360.replugin.utils.ReflectUtils (the plugin framework is not
 * served by Maven Central): just what the app's own RePlugin classes call.
 */
public class ReflectUtils {

    public static Class<?> getClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    /**
     * A method of the class or its superclasses, made accessible.
     */
    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, parameterTypes);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }
}
