package com.nd.ent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Map 辅助。
 */
public final class EntMapUtil {

    private EntMapUtil() {
    }

    /**
     * 不可修改的副本；null 时为空表。
     */
    public static <K, V> Map<K, V> getUnmodifiableCopyMap(Map<K, V> map) {
        if (map == null) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(new HashMap<>(map));
    }
}
