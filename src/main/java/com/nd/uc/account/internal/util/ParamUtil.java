package com.nd.uc.account.internal.util;

import java.util.List;
import java.util.Map;

/**
 * 从调用方传入的可选参数表（OtherParamsBuilder 生成）里按键取值；表为空、键不存在或类型不符时
 * 返回默认值。
 */
public final class ParamUtil {

    private ParamUtil() {
    }

    public static boolean getBoolean(Map<String, Object> params, String key, boolean defaultValue) {
        Object value = get(params, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }

    public static int getInt(Map<String, Object> params, String key, int defaultValue) {
        Object value = get(params, key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static long getLong(Map<String, Object> params, String key, long defaultValue) {
        Object value = get(params, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static String getString(Map<String, Object> params, String key, String defaultValue) {
        Object value = get(params, key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /**
     * 取列表参数，没有时为 null。
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(Map<String, Object> params, String key) {
        Object value = get(params, key);
        return value instanceof List ? (List<T>) value : null;
    }

    /**
     * 取表参数，没有时为 null。
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> getMap(Map<String, Object> params, String key) {
        Object value = get(params, key);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    private static Object get(Map<String, Object> params, String key) {
        return params == null ? null : params.get(key);
    }
}
