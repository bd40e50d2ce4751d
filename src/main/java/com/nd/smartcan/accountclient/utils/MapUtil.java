package com.nd.smartcan.accountclient.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Map helpers for the user center's "org.xxx" additional properties.
 */
public final class MapUtil {

    private MapUtil() {
    }

    /**
     * The entries whose key starts with "org.".
     */
    public static Map<String, Object> mapsFilterOrg(Map<String, Object> map) {
        Map<String, Object> result = new HashMap<String, Object>();
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                if (e.getKey() != null && e.getKey().startsWith("org.")) {
                    result.put(e.getKey(), e.getValue());
                }
            }
        }
        return result;
    }

    /**
     * The map with the first occurrence of target in each key replaced.
     */
    public static Map<String, Object> mapsReplaceFirstKeys(Map<String, Object> map, String target, String replacement) {
        Map<String, Object> result = new HashMap<String, Object>();
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                String key = e.getKey();
                int index = key == null ? -1 : key.indexOf(target);
                if (index >= 0) {
                    key = key.substring(0, index) + replacement + key.substring(index + target.length());
                }
                result.put(key, e.getValue());
            }
        }
        return result;
    }
}
