package com.nd.ele.android.view.base;

import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;

import java.lang.reflect.Field;

/**
 * Fills a page's @Restore fields from its arguments or intent extras (the key is the annotation's
 * value); keys that are absent leave the field as it is.
 */
final class RestoreHelper {

    private RestoreHelper() {
    }

    static void restore(Object page, Bundle data) {
        if (data == null) {
            return;
        }
        for (Class<?> type = page.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Restore restore = field.getAnnotation(Restore.class);
                if (restore == null || !data.containsKey(restore.value())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = data.get(restore.value());
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(page, value);
                    }
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    android.util.Log.w("RestoreHelper", "cannot restore " + field.getName(), e);
                }
            }
        }
    }
}
