package com.nd.im.contactscache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.Observable;

/**
 * The contacts of one kind, kept in memory and loaded when missing.
 */
public interface IContactMemoryCache<T> {

    /**
     * The contact if it is in memory, without loading.
     */
    @Nullable
    T getFromCache(@NonNull String key);

    /**
     * The contact, from memory or loaded; empty when there is none.
     */
    @NonNull
    Observable<CacheValue<T>> get(@NonNull String key);

    /**
     * The contact's display name, from memory or loaded.
     */
    @NonNull
    Observable<NameValue> getDisplayName(@NonNull String key);

    /**
     * The display name, followed by later changes of it; null when the cache does not follow
     * changes.
     */
    Observable<NameValue> getKeepActionDisplayName(ContactCacheType type, String key);

    void remove(String key);

    void clear();
}
