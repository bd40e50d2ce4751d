package com.nd.smartcan.commons.util.language;

import java.util.List;
import java.util.Map;

/**
 * Typed, null-safe reads from maps parsed out of JSON.
 */
public final class MapHelper {

    private MapHelper() {
    }

    public static String getStringValueByKey(Map<?, ?> map, String key, String defaultValue) {
        Object value = map == null ? null : map.get(key);
        return value == null ? defaultValue : value.toString();
    }

    public static long getLongValueByKey(Map<?, ?> map, String key, long defaultValue) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null ? defaultValue : StringUtils.parseStringToLong(value.toString(), defaultValue);
    }

    public static int getIntValueByKey(Map<?, ?> map, String key, int defaultValue) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? defaultValue : StringUtils.parseStringToInt(value.toString(), defaultValue);
    }

    /** @return the map stored under the key, null when there is none */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> getMapByKey(Map<?, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    /** @return the list stored under the key, null when there is none */
    public static List getListByKey(Map<?, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value instanceof List ? (List) value : null;
    }

    /** Unchecked cast of a map to the wanted key and value types. */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> cast(Object map) {
        return (Map<K, V>) map;
    }

    /** Replaces, in place, every Long value of the map by its text. */
    public static void mapValueLongToString(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() instanceof Long) {
                entry.setValue(entry.getValue().toString());
            }
        }
    }

    /** {@link #mapValueLongToString} for each map of the list. */
    public static void listMapValueLongToString(List<Map<String, Object>> list) {
        if (list == null) {
            return;
        }
        for (Map<String, Object> map : list) {
            mapValueLongToString(map);
        }
    }
}
