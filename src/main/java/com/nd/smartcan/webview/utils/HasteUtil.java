/*
 * Reads a boolean from an untyped map, falling back to a default.
 */
package com.nd.smartcan.webview.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public class HasteUtil {

    public HasteUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns def when the map is null, lacks the key, or holds a null or non-Boolean value under
     * it; for example, {"a": "true"} yields def for key a because the value is a String.
     */
    public static boolean getBoolean(Map data, String key, boolean def) {
        if (null == data || !data.containsKey(key)) {
            return def;
        }

        Object object = data.get(key);
        if (!(object instanceof Boolean)) {
            return def;
        }
        return (Boolean) object;
    }

}
