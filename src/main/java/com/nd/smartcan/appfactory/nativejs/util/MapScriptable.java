package com.nd.smartcan.appfactory.nativejs.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameter and result map of app factory events and JS bridge calls.
 */
public class MapScriptable<K, V> extends HashMap<K, V> {
    private static final long serialVersionUID = 1L;

    public MapScriptable() {
        super();
    }

    public MapScriptable(Map<? extends K, ? extends V> map) {
        super(map == null ? new HashMap<K, V>() : map);
    }

    /**
     * @return the keys of the map
     */
    /**
     * Puts a flag under the key, whatever the map's value type (callers put "result" flags into
     * maps of strings).
     */
    @SuppressWarnings("unchecked")
    public V put(K key, boolean value) {
        return (V) ((Map<K, Object>) this).put(key, value);
    }

    public Object[] getIds() {
        return keySet().toArray();
    }
}
