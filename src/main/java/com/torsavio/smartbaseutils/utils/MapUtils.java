package com.torsavio.smartbaseutils.utils;

import java.util.Map;

/**
 * Null-safe map checks.
 */
public final class MapUtils {

    private MapUtils() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
