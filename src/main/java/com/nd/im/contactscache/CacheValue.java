package com.nd.im.contactscache;

import android.util.Pair;

import rx.functions.Func1;

/**
 * A cached contact: second is the contact, first tells whether it came from memory (true) or was
 * just loaded (false).
 */
public class CacheValue<T> extends Pair<Boolean, T> {

    public CacheValue(Boolean fromCache, T value) {
        super(fromCache, value);
    }

    public static <T> CacheValue<T> fromCache(T value) {
        return new CacheValue<>(true, value);
    }

    public static <T> CacheValue<T> fromIO(T value) {
        return new CacheValue<>(false, value);
    }

    /**
     * Maps a cache value to its contact.
     */
    public static <T> Func1<CacheValue<T>, T> toValue() {
        return new Func1<CacheValue<T>, T>() {
            @Override
            public T call(CacheValue<T> value) {
                return value == null ? null : value.second;
            }
        };
    }
}
