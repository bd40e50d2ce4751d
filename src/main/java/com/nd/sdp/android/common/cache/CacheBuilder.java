package com.nd.sdp.android.common.cache;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Builds an in-memory {@link Cache}; entries expire a set time after they were written.
 */
public final class CacheBuilder {

    private long mExpireAfterWriteMillis = Long.MAX_VALUE;

    private CacheBuilder() {
    }

    public static CacheBuilder newBuilder() {
        return new CacheBuilder();
    }

    public CacheBuilder expireAfterWrite(long duration, TimeUnit unit) {
        mExpireAfterWriteMillis = unit.toMillis(duration);
        return this;
    }

    public <K, V> Cache<K, V> build() {
        return new ExpiringCache<>(mExpireAfterWriteMillis);
    }

    private static final class ExpiringCache<K, V> implements Cache<K, V> {
        private final long mExpireMillis;
        private final ConcurrentHashMap<K, Object[]> mMap = new ConcurrentHashMap<>();

        ExpiringCache(long expireMillis) {
            mExpireMillis = expireMillis;
        }

        @SuppressWarnings("unchecked")
        @Override
        public V getIfPresent(K key) {
            Object[] entry = mMap.get(key);
            if (entry == null) {
                return null;
            }
            if (System.currentTimeMillis() - (Long) entry[1] >= mExpireMillis) {
                mMap.remove(key, entry);
                return null;
            }
            return (V) entry[0];
        }

        @Override
        public void put(K key, V value) {
            mMap.put(key, new Object[]{value, System.currentTimeMillis()});
        }
    }
}
