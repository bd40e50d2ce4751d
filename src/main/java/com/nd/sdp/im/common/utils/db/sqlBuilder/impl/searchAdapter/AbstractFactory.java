package com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A registry of values by key.
 */
public abstract class AbstractFactory<KEY, VALUE> {

    protected final Map<KEY, VALUE> mMap = new ConcurrentHashMap<>();

    /**
     * Registers a value; false when either is null or the key is taken.
     */
    public boolean register(KEY key, VALUE value) {
        if (key == null || value == null || mMap.containsKey(key)) {
            return false;
        }
        mMap.put(key, value);
        return true;
    }

    public void replace(KEY key, VALUE value) {
        if (key != null && value != null) {
            mMap.put(key, value);
        }
    }

    public void remove(KEY key) {
        if (key != null) {
            mMap.remove(key);
        }
    }

    public VALUE get(KEY key) {
        return key == null ? null : mMap.get(key);
    }

    public boolean contains(KEY key) {
        return key != null && mMap.containsKey(key);
    }
}
