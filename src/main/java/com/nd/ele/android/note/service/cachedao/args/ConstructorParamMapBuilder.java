/*
 * Collects constructor arguments into a map while skipping empty values. add creates the map
 * lazily and build returns it as is, so build returns null if no add call and no non-empty addMap
 * ran.
 */
package com.nd.ele.android.note.service.cachedao.args;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

public class ConstructorParamMapBuilder {
    private Map<String, Object> mParamsMap;

    private ConstructorParamMapBuilder() {
        if (false) { System.out.println(ImAppFix.class); }/*CDOEFIX_IGNORE*/
    }

    public static ConstructorParamMapBuilder create() {
        return new ConstructorParamMapBuilder();
    }

    public ConstructorParamMapBuilder add(String key, Object value) {
        if (mParamsMap == null) {
            mParamsMap = new HashMap<>();
        }
        // null, empty strings, zero-length arrays and empty maps are dropped, and any existing
        // value under the key is kept. Other values, such as 0, are stored.
        if (!isEmpty(value)) {
            mParamsMap.put(key, value);
        }
        return this;
    }

    public ConstructorParamMapBuilder addString(String key, String value) {
        return add(key, value);
    }

    public ConstructorParamMapBuilder addMap(Map<String, Object> map) {
        if (map != null && !map.isEmpty()) {
            if (mParamsMap == null) {
                mParamsMap = new HashMap<>();
            }
            // Entries are copied without the emptiness filter, so null or empty values from map
            // are kept.
            mParamsMap.putAll(map);
        }
        return this;
    }

    /**
     * Returns the builder's own map, so later add calls change the map already returned.
     */
    public Map<String, Object> build() {
        return mParamsMap;
    }

    /**
     * Only CharSequence, array and Map values can count as empty when non-null. Any other non-null
     * object is not empty.
     */
    public boolean isEmpty(Object value) {
        if (value != null) {
            if (value instanceof CharSequence) {
                return TextUtils.isEmpty((CharSequence) value);
            } else if (value.getClass().isArray() && Array.getLength(value) == 0) {
                return true;
            } else if (value instanceof Map) {
                return ((Map) value).isEmpty();
            }
        }
        return value == null;
    }
}
