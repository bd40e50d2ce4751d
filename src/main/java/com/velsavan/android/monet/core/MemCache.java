package com.velsavan.android.monet.core;

/**
 * The loader's memory cache.
 */
public interface MemCache {

    /**
     * Drops the cached bitmap of the address.
     */
    void remove(LoadContext context, String url);
}
