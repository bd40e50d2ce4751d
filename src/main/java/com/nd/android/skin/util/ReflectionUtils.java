package com.nd.android.skin.util;

import java.lang.reflect.Field;

/**
 * Field access by reflection.
 */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /**
     * @return the field of the object's class or of a superclass, made accessible; null when none
     */
    public static Field getDeclaredField(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /**
     * Sets the field; does nothing when the object has no such field.
     */
    public static void setFieldValue(Object object, String fieldName, Object value) {
        Field field = object == null ? null : getDeclaredField(object, fieldName);
        if (field == null) {
            return;
        }
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            com.nd.android.skin.log.Logger.w(ReflectionUtils.class, e.getMessage());
        }
    }
}
