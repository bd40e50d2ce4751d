package com.nd.sdp.android.common.cache;

/**
 * A key-value cache whose entries may expire (see {@link CacheBuilder}).
 */
public interface Cache<K, V> {

    /**
     * The value kept for the key, or null when there is none or it has expired.
     */
    V getIfPresent(K key);

    void put(K key, V value);
}
