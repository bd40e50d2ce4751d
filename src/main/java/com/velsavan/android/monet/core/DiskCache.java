package com.velsavan.android.monet.core;

/**
 * The loader's disk cache.
 */
public interface DiskCache {

    /**
     * Drops the cached file of the address.
     */
    void remove(LoadContext context, String url);
}
