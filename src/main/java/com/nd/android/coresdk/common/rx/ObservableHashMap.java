/*
 * A ConcurrentHashMap that calls a DataSetObserver's onChanged after each overridden mutation.
 * Overloads of put and remove that take a notify flag let callers change the map silently, for
 * example to batch several changes and notify once.
 */
package com.nd.android.coresdk.common.rx;

import android.database.DataSetObserver;
import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class ObservableHashMap<K, V> extends ConcurrentHashMap<K, V> {

    /**
     * Must be non-null, because every notifying mutation calls it.
     */
    private final DataSetObserver mObserver;

    public ObservableHashMap(DataSetObserver observer) {
        super();
        mObserver = observer;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public V put(K key, V value) {
        return put(key, value, true);
    }

    /**
     * The observer runs after the entry is stored, so it sees the new value.
     */
    public V put(K key, V value, boolean notify) {
        V oldValue = super.put(key, value);
        if (notify) {
            mObserver.onChanged();
        }
        return oldValue;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        super.putAll(map);
        mObserver.onChanged();
    }

    @Override
    public void clear() {
        super.clear();
        mObserver.onChanged();
    }

    @Override
    public boolean remove(Object key, Object value) {
        // The observer is notified whether or not the key and value matched, so it may run for a
        // no-op.
        boolean ret = super.remove(key, value);
        mObserver.onChanged();
        return ret;
    }

    @Override
    public V remove(Object key) {
        V ret = super.remove(key);
        mObserver.onChanged();
        return ret;
    }

    /**
     * Calls the superclass remove directly, so a notified removal triggers only one onChanged.
     */
    public V remove(Object key, boolean notify) {
        V ret = super.remove(key);
        if (notify) {
            mObserver.onChanged();
        }

        return ret;
    }

    @Override
    public boolean replace(K key, V oldValue, V newValue) {
        boolean ret = super.replace(key, oldValue, newValue);
        mObserver.onChanged();
        return ret;
    }

    @Override
    public V replace(K key, V value) {
        // The observer is notified even when the key was absent and nothing was replaced.
        V ret = super.replace(key, value);
        mObserver.onChanged();
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
