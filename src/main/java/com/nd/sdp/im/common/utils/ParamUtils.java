package com.nd.sdp.im.common.utils;

import java.io.File;
import java.util.Collection;
import java.util.Map;

/**
 * Argument checks that throw {@link IllegalArgumentException} with the given message.
 */
public final class ParamUtils {

    private ParamUtils() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static <T extends Collection<?>> T checkNotEmpty(T value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static String checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * The value cast to the type; throws when it is not one.
     */
    public static Object checkInstanceOf(Object value, Class<?> type, String message) {
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * Throws when value &lt;= min.
     */
    public static long checkNotLessThan(long value, long min, String message) {
        if (value <= min) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static File checkFileExist(File file, String message) {
        if (file == null || !file.exists()) {
            throw new IllegalArgumentException(message);
        }
        return file;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * The integer value of a map entry, the default when it is missing or not a number.
     */
    public static int getIntParam(Map<String, ?> params, String key, int defaultValue) {
        if (params == null) {
            return defaultValue;
        }
        Object value = params.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
