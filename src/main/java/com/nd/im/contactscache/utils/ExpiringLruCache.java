package com.nd.im.contactscache.utils;

import android.os.SystemClock;
import android.support.v4.util.LruCache;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple Least Recent Use (LRU) cache for any Time To Live (TTL) type of key/value pairs only.
 * The check of expire time of each key relies on the Android SDK method {@link SystemClock#elapsedRealtime()}.
 */
public class ExpiringLruCache<K, V> {
    /**
     * Every removal from the underlying cache, by eviction, explicit remove, replacement or
     * evictAll, drops the matching expiry entry through entryRemoved, keeping expireTimes keyed
     * like the cache.
     */
    private class MyLruCache extends LruCache<K, V> {
        /**
         * @param maxSize for the cache
         */
        public MyLruCache(int maxSize) {
            super(maxSize);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
            removeExpireTime(key);
        }

        @Override
        protected int sizeOf(K key, V value) {
            return ExpiringLruCache.this.sizeOf(key, value);
        }
    }

    private final LruCache<K, V> cache;
    private final Map<K, Long> expireTimes;
    private final long timeToLive;

    /**
     * @param maxSize for caches that do not override {@link #sizeOf}, this is
     *                the maximum number of entries in the cache. For all other caches,
     *                this is the maximum sum of the sizes of the entries in this cache.
     * @param timeToLive the duration of each key in the cache
     */
    public ExpiringLruCache(int maxSize, final long timeToLive) {
        this.timeToLive = timeToLive;
        this.expireTimes = new HashMap<K, Long>(maxSize);
        this.cache = new MyLruCache(maxSize);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public synchronized V get(K key) {
        V value = this.cache.get(key);

        // A key with no recorded expiry reads as time 0, so it counts as expired and is removed on
        // first read.
        if (value != null && currentTime() >= getExpireTime(key)) {
            // Goes through remove so entryRemoved also clears the expiry time.
            this.remove(key);
            value = null;
        }

        return value;
    }

    public synchronized V put(K key, V value) {
        // On replacement the old entry's entryRemoved runs inside this put and deletes the expiry,
        // so the new time must be written after it.
        V oldValue = this.cache.put(key, value);

        // Expiry is absolute elapsed time; with a TTL of 5000 and a clock at 1000 the entry reads
        // as missing once the clock reaches 6000.
        this.expireTimes.put(key, Long.valueOf(currentTime() + timeToLive));

        return oldValue;
    }

    long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    long getExpireTime(K key) {
        Long expireTime = this.expireTimes.get(key);

        return expireTime == null ? 0 : expireTime.longValue();
    }

    void removeExpireTime(K key) {
        this.expireTimes.remove(key);
    }

    /**
     * Like get and put this is synchronized, so it cannot interleave with them.
     */
    public synchronized V remove(K key) {
        return this.cache.remove(key);
    }

    /**
     * The snapshot includes entries already past their expiry, since only get checks it.
     */
    public Map<K, V> snapshot() {
        return this.cache.snapshot();
    }

    public synchronized void trimToSize(int maxSize) {
        this.cache.trimToSize(maxSize);
    }

    public int createCount() {
        return this.cache.createCount();
    }

    public synchronized void evictAll() {
        this.cache.evictAll();
    }

    public int evictionCount() {
        return this.cache.evictionCount();
    }

    public int hitCount() {
        return this.cache.hitCount();
    }

    public int maxSize() {
        return this.cache.maxSize();
    }

    public int missCount() {
        return this.cache.missCount();
    }

    public int putCount() {
        return this.cache.putCount();
    }

    public int size() {
        return this.cache.size();
    }

    /**
     * Each entry counts as 1 unless a subclass overrides this, making maxSize an entry count.
     */
    protected int sizeOf(K key, V value) {
        return 1;
    }
}
