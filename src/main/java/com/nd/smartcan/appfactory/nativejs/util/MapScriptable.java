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
    public Object[] getIds() {
        return keySet().toArray();
    }
}
