package com.nd.android.storesdk;

/**
 * The store sdk's store service setting as the store component gives it.
 */
public interface IStoreConfig {

    /** The service address (ends with "/"), read on every request. */
    String getStoreUrl();
}
