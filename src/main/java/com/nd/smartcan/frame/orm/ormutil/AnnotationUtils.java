package com.nd.smartcan.frame.orm.ormutil;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.Field;

/**
 * Checks the ORM annotations of a table class.
 */
public final class AnnotationUtils {

    private AnnotationUtils() {
    }

    /**
     * True when the class is a {@link DatabaseTable} or has at least one {@link DatabaseField}
     * (its own or inherited).
     */
    public static boolean classHasAnnotations(Class<?> clazz) {
        if (clazz == null) {
            return false;
        }
        if (clazz.isAnnotationPresent(DatabaseTable.class)) {
            return true;
        }
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(DatabaseField.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
